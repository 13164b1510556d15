/*
 * Wraps an okio sink so that the first IOException from write, flush or close is reported once and
 * marks the sink as failed. From then on, writes throw their bytes away, and flush and close
 * return without touching the delegate.
 */
package app.io

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/**
 * A sink that doesn't throw IOExceptions. Instead errors are reported to [errorHandler].
 */
class FaultTolerantSink(
    delegate: Sink,
    private val errorHandler: (IOException) -> Unit
): ForwardingSink(delegate) {

    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping still takes the bytes out of source, so callers see the write as complete.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (e: IOException) {
                failed = true
                errorHandler(e)
            }
        }
    }

    override fun close() {
        if (failed) return

        try {
            super.close()
        } catch (e: IOException) {
            // A failed close is not retried by later close calls.
            failed = true
            errorHandler(e)
        }
    }

    override fun flush() {
        if (failed) return

        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            errorHandler(e)
        }
    }
}
