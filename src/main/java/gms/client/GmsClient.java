/*
 * Base client that takes its account and scopes from ClientSettings. It passes the context, the
 * looper, the shared ClientSupervisor, the availability provider, the listener adapters and the
 * session id up to BaseGmsClient.
 */
package gms.client;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import app.parcel.AvailabilityProvider;
import callbacks.ConnectionCallbacks;
import callbacks.OnConnectionFailedListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class GmsClient<T extends IInterface> extends BaseGmsClient<T>
    implements com.google.android.gms.common.api.Api.Client
{

    @Deprecated
    protected GmsClient(@NonNull Context context1, @NonNull Looper looper, int i, @NonNull ClientSettings clientsettings,
            @NonNull com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectioncallbacks,
            @NonNull com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onconnectionfailedlistener)
    {
        // Deprecated overload that casts the GoogleApiClient listener types to the callbacks
        // package types and delegates to the main constructor.
        this(context1, looper, i, clientsettings, (ConnectionCallbacks) connectioncallbacks, (OnConnectionFailedListener) onconnectionfailedlistener);
    }

    protected GmsClient(@NonNull Context context1, @NonNull Looper looper, int i, @NonNull ClientSettings clientsettings, @NonNull ConnectionCallbacks connectioncallbacks, @NonNull OnConnectionFailedListener onconnectionfailedlistener)
    {
        // ClientSupervisor.getInstance supplies the process-wide supervisor, so every client built
        // here binds through the same connection-status map. checkListeners runs inside the
        // argument list because nothing may come before super.
        super(context1, looper, ClientSupervisor.getInstance(context1), AvailabilityProvider.getInstance(), i, new ConnectionCallbacksAdapter(checkListeners(connectioncallbacks, onconnectionfailedlistener)), new ConnectionFailedAdapter(onconnectionfailedlistener), clientsettings.getClientSessionId());
        account = clientsettings.getAccount();
        Set<Scope> set = clientsettings.getScopes();
        Iterator<Scope> iterator = set.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                scopes = set;
                return;
            }
        } while (set.contains((Scope)iterator.next()));
        throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
    }

    // Both listeners are checked before the superclass is constructed.
    private static ConnectionCallbacks checkListeners(ConnectionCallbacks connectioncallbacks, OnConnectionFailedListener onconnectionfailedlistener)
    {
        Preconditions.checkNotNull(connectioncallbacks);
        Preconditions.checkNotNull(onconnectionfailedlistener);
        return connectioncallbacks;
    }

    /**
     * Returns the settings' scopes whatever the connection state, unlike b().
     */
    @Override
    @NonNull
    protected final Set<Scope> getScopesInternal()
    {
        return scopes;
    }

    @Override
    @NonNull
    public final Set<Scope> b()
    {
        // Callers see the scopes only while connected; before connecting or after disconnecting
        // they get an immutable empty set.
        if (isConnected())
        {
            return scopes;
        } else
        {
            return Collections.emptySet();
        }
    }

    @Override
    @Nullable
    public final Account getAccount()
    {
        return account;
    }

    /**
     * Empty: this client does nothing extra when a connection starts.
     */
    @Override
    @Nullable
    protected final void onStartConnection()
    {
    }

    @Nullable
    private final Account account;
    private final Set scopes;
}
