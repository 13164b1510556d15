/*
 * Immutable pair of a nullable package name and a boolean flag, exposed through package-private
 * getters.
 */
package gms.client;

import androidx.annotation.Nullable;

public final class ClientIdentity
{

    public ClientIdentity(@Nullable String s, boolean flag)
    {
        packageName = s;
        isAllowed = flag;
    }

    @Nullable
    final String getPackageName()
    {
        return packageName;
    }

    final boolean isAllowedFlag()
    {
        return isAllowed;
    }

    @Nullable
    private final String packageName;
    private final boolean isAllowed;
}
