/*
 * Serializes a Settings object into three named fields through the Firebase encoders API:
 * performance, crashlytics and session sampling rate, with one shared INSTANCE.
 */
package report.encoding;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class SettingsEncoder implements ObjectEncoder<Settings> {

    static final SettingsEncoder INSTANCE = new SettingsEncoder();

    private static final FieldDescriptor PERFORMANCE = FieldDescriptor.of("performance");
    private static final FieldDescriptor CRASHLYTICS = FieldDescriptor.of("crashlytics");
    private static final FieldDescriptor SESSION_SAMPLING_RATE = FieldDescriptor.of("sessionSamplingRate");

    private SettingsEncoder() {
    }

    @Override
    public final void encode(Settings settings, ObjectEncoderContext context) throws IOException {
        // Each value is written under its descriptor's name, and the context chooses how to write
        // it from the value's type, so nested objects need their own registered encoder.
        context.add(PERFORMANCE, settings.getPerformance());
        context.add(CRASHLYTICS, settings.getCrashlytics());
        context.add(SESSION_SAMPLING_RATE, settings.getSessionSamplingRate());
    }
}
