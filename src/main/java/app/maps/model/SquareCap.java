package app.maps.model;

import androidx.annotation.NonNull;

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
