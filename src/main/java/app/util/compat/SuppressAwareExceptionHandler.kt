/*
 * Attaches one throwable as suppressed to another using Throwable.addSuppressed, unless a detected
 * Android SDK level is below 19, in which case the parent class's handling is used. The level is
 * read once, when the holder object is first accessed.
 */
package app.util.compat

import app.util.throwable.ThrowableSuppressor

open class SuppressAwareExceptionHandler : ThrowableSuppressor() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = SdkVersionHolder.sdkInt
        // A null level means not on Android or unreadable, so the platform method is assumed to be
        // available.
        if (sdkVersion == null || sdkVersion >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // Reads the Android SDK level reflectively; null when not on Android or not positive
    private object SdkVersionHolder {
        val sdkInt: Int? = run {
            val version = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            if (version != null && version > 0) version else null
        }
    }
}
