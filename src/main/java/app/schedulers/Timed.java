/*
 * Immutable value stamped with a time and its TimeUnit. The constructor requires value and unit to
 * be non-null, and equality covers all three fields.
 */
package app.schedulers;


import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        // A null value throws NullPointerException with the message "value is null".
        Objects.requireNonNull(value, "value is null");
        this.value = value;
        this.time = time;
        Objects.requireNonNull(unit, "unit is null");
        this.unit = unit;
    }

    public final long getTime() {
        return this.time;
    }

    public final T getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Timed) {
            Timed timed = (Timed) obj;
            if (Objects.equals(this.value, timed.value) && this.time == timed.time && Objects.equals(this.unit, timed.unit)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The value hash, the folded time and the unit hash are combined with factor 31. Equal
        // objects give equal hashes, since equals compares the same three fields.
        int hashCode = this.value.hashCode() * 31;
        long j = this.time;
        return this.unit.hashCode() + ((hashCode + ((int) (j ^ (j >>> 31)))) * 31);
    }

    @Override
    public final String toString() {
        // For example, value "a", time 5 and SECONDS give Timed[time=5, unit=SECONDS, value=a].
        StringBuilder builder = new StringBuilder("Timed[time=");
        builder.append(this.time);
        builder.append(", unit=");
        builder.append(this.unit);
        builder.append(", value=");
        builder.append(this.value);
        builder.append("]");
        return builder.toString();
    }
}
