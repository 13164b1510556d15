/*
 * Animates a map pin between states pushed through setPinState. Each state goes into a
 * PublishSubject. Ready and Searching go in at once, while any other state is delayed so that it
 * lands at least 700 ms after the last Searching. While the view is attached, a main-thread
 * subscription turns each state into ViewPropertyAnimator runs on the pin's child views, with
 * runnables from app.map as start or end actions. Detaching clears every subscription, including
 * pending delayed emissions, and a PublishSubject keeps nothing, so states sent while detached are
 * lost.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.map.PinSearchStopper
import app.map.PinImageHider
import app.map.PinMinTimeHider
import app.map.PinSearchStarter
import app.map.PinState
import app.map.PinStateResetter
import app.map.PinTimeHider
import app.map.PinWaitingTimeUpdater
import app.ui.events.setHidden
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.android.synthetic.main.view_pin_info_source.view.*
import md.taxiclub.client.R
import java.util.concurrent.TimeUnit

class MapPinView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Holds both the attached-state subscription and each pending delayed emission, so one clear
     * on detach cancels them together.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private val stateSubject: io.reactivex.rxjava3.subjects.PublishSubject<PinState> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * Starts at construction time and is reset only by Searching, so a non-search state set soon
     * after creation can still be delayed.
     */
    private var lastStateChangeTime: Long = System.currentTimeMillis()

    init {
        inflate(context, R.layout.view_pin_info_source, this)
    }

    fun setPinState(pinState: PinState) {
        if (pinState == PinState.Ready) {
            stateSubject.onNext(pinState)
        } else if (pinState == PinState.Searching) {
            lastStateChangeTime = System.currentTimeMillis()
            stateSubject.onNext(pinState)
        } else {
            // Other states are emitted no earlier than 700 ms after the search state was set
            val elapsedTime = System.currentTimeMillis() - lastStateChangeTime
            // Example: Searching at t=1000 and Timed at t=1250 gives elapsed 250 and a 450 ms
            // delay; Timed at t=1900 gives elapsed 900 and no delay.
            val remainingTime = if (elapsedTime < 700) {
                700 - elapsedTime
            } else {
                0L
            }
            // The result is moved to the main thread before it reaches the subject. Even a zero
            // delay passes through the schedulers, so the state is emitted after setPinState has
            // returned.
            disposables.add(
                io.reactivex.rxjava3.core.Completable.complete()
                    .delay(remainingTime, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeBy {
                    stateSubject.onNext(pinState)
                }
            )
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing here rather than in init ties delivery to the window: a state emitted before
        // attach or after detach reaches no subscriber. Rendering is kept on the main thread
        // because it touches views.
        disposables.add(
            stateSubject.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
                onNext = { event: PinState ->
                    when (event) {
                        PinState.Searching -> {
                            // Grows the info layout to full size and opacity over 200 ms, starting
                            // the search helper as the animation begins.
                            pinInfoConstraintLayout.clearAnimation()
                            pinInfoConstraintLayout.animate().withStartAction(
                                PinSearchStarter(
                                    this, 0
                                )
                            )
                                .scaleX(1f)
                                .scaleY(1f)
                                .alpha(1f)
                                .setDuration(200)
                                .start()
                        }

                        PinState.Ready -> {
                            // Shrinks and fades the info layout to zero, running the stop helper
                            // at the start and the reset helper once it ends.
                            pinInfoConstraintLayout.clearAnimation()
                            pinInfoConstraintLayout.animate().withStartAction(
                                PinSearchStopper(
                                    this, 4
                                )
                            )
                                .withEndAction(PinStateResetter(this, 0))
                                .scaleX(0f)
                                .scaleY(0f)
                                .alpha(0f)
                                .setDuration(200)
                                .start()
                        }

                        is PinState.Timed -> {
                            // Hides the search animation, fades out the sad image and fades in
                            // both waiting-time text views; event.seconds goes to the updater when
                            // that fade starts.
                            pinSearchLottieAnimationView.cancelAnimation()
                            pinSearchLottieAnimationView.setHidden(true)
                            pinSadImageView.clearAnimation()
                            pinSadImageView.animate().scaleX(0f)
                                .scaleY(0f)
                                .alpha(0f)
                                .setDuration(200)
                                .withEndAction(PinSearchStarter(this, 1)).start()
                            pinWaitingTimeTextView.clearAnimation()
                            pinWaitingTimeTextView.animate().scaleX(1f)
                                .scaleY(1f)
                                .alpha(1f)
                                .setDuration(200)
                                .withStartAction(PinWaitingTimeUpdater(this, event.seconds))
                                .start()
                            pinWaitingTimeMinTextView.clearAnimation()
                            pinWaitingTimeMinTextView.animate().scaleX(1f)
                                .scaleY(1f)
                                .alpha(1f)
                                .setDuration(200)
                                .withStartAction(PinStateResetter(this, 1))
                                .start()
                        }

                        PinState.Hidden -> {
                            // Shows the sad image and fades out both time text views, each hide
                            // helper running after its fade ends.
                            pinSearchLottieAnimationView.cancelAnimation()
                            pinSearchLottieAnimationView.setHidden(true)
                            pinSadImageView.clearAnimation()
                            pinSadImageView.animate().scaleX(1f)
                                .scaleY(1f)
                                .alpha(1f)
                                .setDuration(200)
                                .withStartAction(PinImageHider(this, 1))
                                .start()
                            pinWaitingTimeTextView.clearAnimation()
                            pinWaitingTimeTextView.animate().scaleX(0f)
                                .scaleY(0f)
                                .alpha(0f)
                                .setDuration(200)
                                .withEndAction(PinTimeHider(this, 1))
                                .start()
                            pinWaitingTimeMinTextView.clearAnimation()
                            pinWaitingTimeMinTextView.animate().scaleX(0f)
                                .scaleY(0f)
                                .alpha(0f)
                                .setDuration(200)
                                .withEndAction(PinMinTimeHider(this, 1))
                                .start()
                        }

                        PinState.Shown -> {

                            // Matches Hidden but fades in the contractor image instead of the sad
                            // image, and passes 0 rather than 1 to each helper.
                            pinSearchLottieAnimationView.cancelAnimation()
                            pinSearchLottieAnimationView.setHidden(true)
                            pinContractorImageView.clearAnimation()
                            pinContractorImageView.animate().scaleX(1f)
                                .scaleY(1f)
                                .alpha(1f)
                                .setDuration(200)
                                .withStartAction(PinImageHider(this, 0))
                                .start()

                            pinWaitingTimeTextView.clearAnimation()
                            pinWaitingTimeTextView.animate().scaleX(0f)
                                .scaleY(0f)
                                .alpha(0f)
                                .setDuration(200)
                                .withEndAction(PinTimeHider(this, 0))
                                .start()
                            pinWaitingTimeMinTextView.clearAnimation()
                            pinWaitingTimeMinTextView.animate().scaleX(0f)
                                .scaleY(0f)
                                .alpha(0f)
                                .setDuration(200)
                                .withEndAction(PinMinTimeHider(this, 0))
                                .start()
                        }
                    }
                }
            )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear, not dispose, keeps the composite usable so the next attach can subscribe again;
        // delayed states still pending are dropped.
        disposables.clear()
    }


    /**
     * Plain findViewById lookup that returns null when no descendant has that id.
     */
    fun findCachedView(id: Int): android.view.View? = findViewById(id)
}
