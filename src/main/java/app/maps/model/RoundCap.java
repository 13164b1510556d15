package app.maps.model;

import androidx.annotation.NonNull;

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
