/*
 * Deprecated logging interface exposing a log level and an error-message sink.
 */
package analytics;

import androidx.annotation.NonNull;

@Deprecated
public interface Logger {
    @Deprecated
    int getLogLevel();

    @Deprecated
    void error(@NonNull String message);
}
