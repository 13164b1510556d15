/*
 * Immutable pair of int width and height with value equality: two instances are equal exactly when
 * both fields match, and toString renders width, an x, then height, so new Size(640, 480) prints
 * 640x480.
 */
package app.graphics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dimension class.
 */
public final class Size {
    private final int width;
    private final int height;

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            if (obj instanceof Size) {
                Size object = (Size) obj;
                return width == object.width && height == object.height;
            }

            return false;
        }
    }

    @NonNull
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(width);
        builder.append("x");
        builder.append(height);
        return builder.toString();
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    @Override
    public final int hashCode() {
        // Rotates width by 16 bits and XORs in height, so equal sizes hash alike; for width 1 and
        // height 2 this gives 65536 ^ 2 = 65538.
        return height ^ (width << 16 | width >>> 16);
    }
}
