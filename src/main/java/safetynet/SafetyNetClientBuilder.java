package safetynet;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.a_2.a_3;
import com.google.android.gms.common.api.a_2.c_2.c_3;

import m1.c_2;

final class SafetyNetClientBuilder extends a_3<c_2, c_3> {
    @Override
    public final a_2.e a(Context context, Looper looper, s0.e clientSettings, c_3 options, com.google.android.gms.common.api.c_2.a_2 connectionCallbacks, com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
        return new c_2(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
