package report.encoding;

/** One session event of a report: its type, the session's data and the app's info (see SessionEventEncoder). */
final class SessionEvent {
    private final Object eventType;
    private final Object sessionData;
    private final AppInfo applicationInfo;

    SessionEvent(Object eventType, Object sessionData, AppInfo applicationInfo) {
        this.eventType = eventType;
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    Object getEventType() {
        return eventType;
    }

    Object getSessionData() {
        return sessionData;
    }

    AppInfo getApplicationInfo() {
        return applicationInfo;
    }
}
