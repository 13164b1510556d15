// Stand-in for play-services-safetynet (not served by any registry): the members the app's safetynet/ client calls.
package m1;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import safetynet.RecaptchaResponse;
import safetynet.StringParcel;

/**
 * The client of the device's SafetyNet service (a Play services service bound with START_ACTION). It asks the
 * service for a reCAPTCHA token: one one-way call carrying a callbacks binder and the site key; the service answers
 * on the callbacks binder with a Status and the token (a StringParcel), each preceded by a presence int.
 */
public final class c_2 extends GmsClient<IInterface> {
    public static final String SERVICE_DESCRIPTOR = "com.google.android.gms.safetynet.internal.ISafetyNetService";
    public static final String CALLBACKS_DESCRIPTOR = "com.google.android.gms.safetynet.internal.ISafetyNetCallbacks";
    public static final String START_ACTION = "com.google.android.gms.safetynet.service.START";
    public static final int VERIFY_WITH_RECAPTCHA = IBinder.FIRST_CALL_TRANSACTION;

    public c_2(Context context, Looper looper, ClientSettings clientSettings,
               ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 45, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return () -> binder;
    }

    @Override
    protected String getServiceDescriptor() {
        return SERVICE_DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return START_ACTION;
    }

    public void verifyWithRecaptcha(String siteKey, TaskCompletionSource<RecaptchaResponse> source) throws RemoteException {
        Binder callbacks = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(CALLBACKS_DESCRIPTOR);
                Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : Status.RESULT_INTERNAL_ERROR;
                StringParcel token = data.readInt() != 0 ? StringParcel.CREATOR.createFromParcel(data) : null;
                TaskUtil.setResultOrApiException(status, new RecaptchaResponse(token == null ? null : token.getValue()), source);
                return true;
            }
        };
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(SERVICE_DESCRIPTOR);
            data.writeStrongBinder(callbacks);
            data.writeString(siteKey);
            getService().asBinder().transact(VERIFY_WITH_RECAPTCHA, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
