/*
 * Holds a single zero constant set in a static initializer; the class cannot be instantiated.
 */
package flags;

public final class FlagConstants {
    public static final int defaultValue;
    static {
        defaultValue = 0;
        FlagConstants.class.getClassLoader();
    }
    private FlagConstants() {
    }
}
