package aidl;

/**
 * Service side of a Play services binder interface, on play-services-basement's own stub base
 * (com.google.android.gms.internal.common.zzb).
 */
public class StubBase extends com.google.android.gms.internal.common.zzb {
    protected StubBase(String descriptor) {
        super(descriptor);
    }
}
