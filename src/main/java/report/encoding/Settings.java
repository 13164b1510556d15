package report.encoding;

/** Data collection settings of a report: performance, crashlytics, the session sampling rate (see SettingsEncoder). */
final class Settings {
    private final Object performance;
    private final Object crashlytics;
    private final double sessionSamplingRate;

    Settings(Object performance, Object crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    Object getPerformance() {
        return performance;
    }

    Object getCrashlytics() {
        return crashlytics;
    }

    double getSessionSamplingRate() {
        return sessionSamplingRate;
    }
}
