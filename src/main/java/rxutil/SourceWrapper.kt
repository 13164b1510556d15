package rxutil

import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit

/** Wraps a Flowable source so that it can be delayed. */
class SourceWrapper<T>(private val source: Flowable<T>) {
    fun delay(time: Long, unit: TimeUnit): Flowable<T> = source.delay(time, unit)
}
