package safetynet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.a_2.c_2.c_3;
import com.google.android.gms.common.api.a_2.f_2;

import m1.b_2;

public final class SafetyNet {
    @Deprecated
    @NonNull
    public static final b_2 legacyClient;
    @Deprecated
    @NonNull
    public static final a_2<c_3> API;

    @NonNull
    public static SafetyNetClient getClient(@NonNull Context context) {
        return new SafetyNetClient(context);
    }

    static {
        f_2 clientKey = new f_2<>();
        SafetyNetClientBuilder builder = new SafetyNetClientBuilder();
        API = new a_2("SafetyNet.API", builder, clientKey);
        legacyClient = new b_2();
    }
}
