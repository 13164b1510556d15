/*
 * Pluggable byte-array transform whose IDENTITY returns the very array it was given, without
 * copying.
 */
package app.transform;

public interface ByteArrayIdentity {
    public static final ByteArrayIdentity IDENTITY = new ByteArrayIdentity() {
        @Override
        public final byte[] transform(byte[] bytes) {
            return bytes;
        }
    };

    byte[] transform(byte[] bytes);
}
