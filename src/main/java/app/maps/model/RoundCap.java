/*
 * A Cap created with type code 2, which has a fixed toString text.
 */
package app.maps.model;

import androidx.annotation.NonNull;
import com.google.android.gms.maps.model.Cap;

public final class RoundCap extends Cap {
    public RoundCap() {
        super(2);
    }

    @Override
    @NonNull
    public final String toString() {
        return "[RoundCap]";
    }
}
