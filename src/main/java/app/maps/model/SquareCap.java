/*
 * A Cap created with type code 1, which has a fixed toString text.
 */
package app.maps.model;

import androidx.annotation.NonNull;
import com.google.android.gms.maps.model.Cap;

public final class SquareCap extends Cap {
    public SquareCap() {
        super(1);
    }

    @Override
    @NonNull
    public final String toString() {
        return "[SquareCap]";
    }
}
