/*
 * Pluggable string transform whose IDENTITY returns its argument unchanged, including null.
 */
package app.transform;

public interface StringIdentity {
    public static final StringIdentity IDENTITY = new StringIdentity() {
        @Override
        public final String transform(String str) {
            return str;
        }
    };

    String transform(String str);
}
