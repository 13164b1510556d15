/*
 * Wraps an IBinder as an IInterface whose asBinder returns that same binder; the protected
 * constructor means it is used through subclasses.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    private final IBinder remote;

    protected BinderProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
