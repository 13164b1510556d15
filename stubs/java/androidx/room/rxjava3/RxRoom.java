// Stand-in for androidx.room:room-rxjava3's RxRoom (the library is not served): only the member the project's
// DAO implementations call, behaving as the library's does.
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.Callable;

public class RxRoom {
    /** A Single that runs the query on subscription; an empty result set becomes an error. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
