package app.parcel;

/**
 * Maps the codes a {@link ParcelableOption} stores (zero-based) to its kind (1..6) and style (1..3) codes;
 * a code out of range maps to 1.
 */
final class CodeMapper {
    private static final int KINDS = 6;
    private static final int STYLES = 3;

    private CodeMapper() {
    }

    static int toKind(int code) {
        return code >= 0 && code < KINDS ? code + 1 : 1;
    }

    static int toStyle(int code) {
        return code >= 0 && code < STYLES ? code + 1 : 1;
    }
}
