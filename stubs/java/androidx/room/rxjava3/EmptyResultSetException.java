// Stand-in for androidx.room:room-rxjava3's EmptyResultSetException (the library is not served): thrown by a
// generated query returning a single value when the query matched no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
