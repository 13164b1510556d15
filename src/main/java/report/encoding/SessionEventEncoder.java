/*
 * Serializes a SessionEvent as three named fields through the Firebase encoders API, using one
 * shared INSTANCE that holds no per-call state.
 */
package report.encoding;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class SessionEventEncoder implements ObjectEncoder<SessionEvent> {

    static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    private static final FieldDescriptor EVENT_TYPE = FieldDescriptor.of("eventType");
    private static final FieldDescriptor SESSION_DATA = FieldDescriptor.of("sessionData");
    private static final FieldDescriptor APPLICATION_INFO = FieldDescriptor.of("applicationInfo");

    private SessionEventEncoder() {
    }

    @Override
    public final void encode(SessionEvent sessionEvent, ObjectEncoderContext context) throws IOException {
        context.add(EVENT_TYPE, sessionEvent.getEventType());
        // Session data and application info are objects, so the context encodes each with the
        // encoder registered for its type and nests the result under this field name.
        context.add(SESSION_DATA, sessionEvent.getSessionData());
        context.add(APPLICATION_INFO, sessionEvent.getApplicationInfo());
    }
}
