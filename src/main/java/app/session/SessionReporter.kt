package app.session

interface SessionReporter {

    /**
     * Reports the given session.
     *
     * @param sessionDetails The session details.
     *
     */
    fun reportSession(sessionDetails: SessionDetails)

    fun isEnabled(): Boolean

    /**
     *  Supported reporting backends
     */
    enum class ReportingBackend {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
    }

    data class SessionDetails(val sessionId: String)
}
