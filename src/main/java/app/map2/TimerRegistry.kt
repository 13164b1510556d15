/*
 * Keeps ten shared CountDownTimer slots in a singleton and lets TimerController instances, each
 * bound to one slot by a numeric id, build, start, cancel and look up that slot's timer. A
 * controller first collects a delay and callbacks through its setters. Its start() then cancels
 * any timer already in the slot, builds a CallbackCountDownTimer with the given delay or the
 * slot's default, stores it and starts it. Because the slots are global, controllers with the same
 * id share one slot and replace each other's timers.
 */
package app.map2

import android.os.CountDownTimer

object TimerRegistry {
    /**
     * Each slot holds at most one timer, and the setters overwrite it without cancelling it, so
     * callers must cancel the old timer first, as setupTimer and cancel do.
     */
    private var timeoutTimer: CountDownTimer? = null
    private var tickTimer: CountDownTimer? = null
    private var pauseTimer: CountDownTimer? = null
    private var refreshTimer: CountDownTimer? = null
    private var holdTimer: CountDownTimer? = null
    private var fadeTimer: CountDownTimer? = null
    private var hintTimer: CountDownTimer? = null
    private var idleTimer: CountDownTimer? = null
    private var debounceTimer: CountDownTimer? = null
    private var blinkTimer: CountDownTimer? = null

    fun getFadeTimer(): CountDownTimer? = fadeTimer
    fun getBlinkTimer(): CountDownTimer? = blinkTimer
    fun getTimeoutTimer(): CountDownTimer? = timeoutTimer
    fun getTickTimer(): CountDownTimer? = tickTimer
    fun getHintTimer(): CountDownTimer? = hintTimer
    fun getDebounceTimer(): CountDownTimer? = debounceTimer
    fun getPauseTimer(): CountDownTimer? = pauseTimer
    fun getHoldTimer(): CountDownTimer? = holdTimer
    fun getRefreshTimer(): CountDownTimer? = refreshTimer
    fun getIdleTimer(): CountDownTimer? = idleTimer

    fun setFadeTimer(timer: CountDownTimer?) { fadeTimer = timer }
    fun setBlinkTimer(timer: CountDownTimer?) { blinkTimer = timer }
    fun setTimeoutTimer(timer: CountDownTimer?) { timeoutTimer = timer }
    fun setTickTimer(timer: CountDownTimer?) { tickTimer = timer }
    fun setHintTimer(timer: CountDownTimer?) { hintTimer = timer }
    fun setDebounceTimer(timer: CountDownTimer?) { debounceTimer = timer }
    fun setPauseTimer(timer: CountDownTimer?) { pauseTimer = timer }
    fun setHoldTimer(timer: CountDownTimer?) { holdTimer = timer }
    fun setRefreshTimer(timer: CountDownTimer?) { refreshTimer = timer }
    fun setIdleTimer(timer: CountDownTimer?) { idleTimer = timer }

    /**
     * Ids map to slots as 0 timeout, 1 pause, 2 refresh, 3 tick, 4 hint, 5 idle, 6 debounce, 7
     * fade, 8 blink and 9 hold; any other id makes start and cancel do nothing and getTimer return
     * null.
     */
    class TimerController(private val timerId: Int) {
        /**
         * Null makes start use the slot's own default duration.
         */
        private var delaySeconds: Int? = null
        private var tickCallback: ((Long) -> Unit)? = null
        private var finishCallback: (() -> Unit)? = null

        /**
         * Cancels the previous timer before building the new one, so a restart never leaves two
         * countdowns firing; the timer it returns is not yet started.
         */
        private fun setupTimer(timer: CountDownTimer?, delaySeconds: Int?, defaultMillis: Long): CountDownTimer {
            timer?.cancel()

            // Example: delaySeconds 5 gives 5000 ms, while null with defaultMillis 60000 gives one
            // minute.
            val millis = if (delaySeconds != null) (delaySeconds * 1000L).toInt().toLong() else defaultMillis

            var result: CountDownTimer? = null

            // The callbacks are read at this point, so changing them after start only affects the
            // next start.
            val created = CallbackCountDownTimer(
                millis,
                tickCallback,
                {
                    result = null
                },
                finishCallback
            )
            result = created

            return created
        }

        fun setFinishCallback(callback: (() -> Unit)?) {
            finishCallback = callback
        }

        fun setTickCallback(callback: ((Long) -> Unit)?) {
            tickCallback = callback
        }

        /**
         * Each branch replaces the slot's timer, reads it back and lets the final line start it,
         * so calling start again restarts the countdown from its full duration.
         */
        fun start() {
            var timer: CountDownTimer? = null
            when (timerId) {
                0 -> {
                    setTimeoutTimer(setupTimer(getTimeoutTimer(), delaySeconds, 60000L))
                    timer = getTimeoutTimer()
                }
                1 -> {
                    setPauseTimer(setupTimer(getPauseTimer(), delaySeconds, 15000L))
                    timer = getPauseTimer()
                }
                2 -> {
                    setRefreshTimer(setupTimer(getRefreshTimer(), delaySeconds, 10000L))
                    timer = getRefreshTimer()
                }
                3 -> {
                    setTickTimer(setupTimer(getTickTimer(), delaySeconds, 1000L))
                    timer = getTickTimer()
                }
                4 -> {
                    setHintTimer(setupTimer(getHintTimer(), delaySeconds, 10000L))
                    timer = getHintTimer()
                }
                5 -> {
                    setIdleTimer(setupTimer(getIdleTimer(), delaySeconds, 300000L))
                    timer = getIdleTimer()
                }
                6 -> {
                    setDebounceTimer(setupTimer(getDebounceTimer(), delaySeconds, 5000L))
                    timer = getDebounceTimer()
                }
                7 -> {
                    setFadeTimer(setupTimer(getFadeTimer(), delaySeconds, 3000L))
                    timer = getFadeTimer()
                }
                8 -> {
                    setBlinkTimer(setupTimer(getBlinkTimer(), delaySeconds, 3000L))
                    timer = getBlinkTimer()
                }
                9 -> {
                    setHoldTimer(setupTimer(getHoldTimer(), delaySeconds, 10000L))
                    timer = getHoldTimer()
                }
            }
            // Null here only for an id outside 0 to 9.
            timer?.start()
        }

        /**
         * Stops the slot's timer so neither callback fires any more, then empties the slot; it
         * does nothing if the slot is already empty.
         */
        fun cancel() {
            when (timerId) {
                0 -> { getTimeoutTimer()?.cancel(); setTimeoutTimer(null) }
                1 -> { getPauseTimer()?.cancel(); setPauseTimer(null) }
                2 -> { getRefreshTimer()?.cancel(); setRefreshTimer(null) }
                3 -> { getTickTimer()?.cancel(); setTickTimer(null) }
                4 -> { getHintTimer()?.cancel(); setHintTimer(null) }
                5 -> { getIdleTimer()?.cancel(); setIdleTimer(null) }
                6 -> { getDebounceTimer()?.cancel(); setDebounceTimer(null) }
                7 -> { getFadeTimer()?.cancel(); setFadeTimer(null) }
                8 -> { getBlinkTimer()?.cancel(); setBlinkTimer(null) }
                9 -> { getHoldTimer()?.cancel(); setHoldTimer(null) }
            }
        }

        /**
         * Takes effect at the next start; a timer that is already running keeps its duration.
         */
        fun setDelaySeconds(seconds: Int?) {
            delaySeconds = seconds
        }

        /**
         * Returns whatever the shared slot holds, which may be a timer set by another controller
         * with the same id.
         */
        fun getTimer(): CountDownTimer? = when (timerId) {
            0 -> getTimeoutTimer()
            1 -> getPauseTimer()
            2 -> getRefreshTimer()
            3 -> getTickTimer()
            4 -> getHintTimer()
            5 -> getIdleTimer()
            6 -> getDebounceTimer()
            7 -> getFadeTimer()
            8 -> getBlinkTimer()
            9 -> getHoldTimer()
            else -> null
        }
    }
}
