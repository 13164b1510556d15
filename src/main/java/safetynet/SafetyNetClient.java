package safetynet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.a_2.c_2.c_3;
import com.google.android.gms.common.api.b_2;

public final class SafetyNetClient extends b_2<c_3> {
    SafetyNetClient(@NonNull Context context) {
        super(context, SafetyNet.API, new com.google.firebase.b_2());
    }
}
