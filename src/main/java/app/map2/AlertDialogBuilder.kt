/*
 * Builds the app's standard dialog from optional settings stored in private fields. Callers fill
 * in title, message, button texts, click listeners, an extra balance layout and the cancelable
 * flag, then call build() or create(). build() inflates R.layout.dialog_default_builder, wraps it
 * in an AlertDialog and either fills each part or hides it. It returns the dialog inside a
 * DialogHolder. Texts and the cancelable flag are read once at build time, but the button
 * listeners are read again on each click.
 */
package app.map2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.events.setHidden
import md.taxiclub.client.R

class AlertDialogBuilder(
    private val context: Context
) {
    private var title: String? = null
    private var message: String? = null

    private var positiveText: String? = null
    private var negativeText: String? = null

    /**
     * Extra layout inflated into the dialog's view container; only enableBalanceLayout sets it.
     */
    private var layoutRes: Int? = null

    private var positiveListener: ((AlertDialog) -> Unit)? = null
    private var negativeListener: ((AlertDialog) -> Unit)? = null
    /**
     * Read on each click: while true, a button runs its listener first and then dismisses the
     * dialog.
     */
    private var dismissOnClick: Boolean = true

    /**
     * Each call inflates a new content view and creates a new AlertDialog, so one builder can
     * produce several independent dialogs.
     */
    fun build(): DialogHolder {
        val contentView = View.inflate(context, R.layout.dialog_default_builder, null)

        val dialog = AlertDialog.Builder(context)
            .setView(contentView)
            .create()

        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A null title hides the title view instead of leaving an empty line; the same
        // null-means-hidden rule applies to the message and both buttons.
        title?.let { title ->
            contentView.findViewById<TextView>(R.id.dialogDefaultBuilderTitle).text = title
        } ?: contentView.findViewById<TextView>(R.id.dialogDefaultBuilderTitle).setHidden(true)

        message?.let { message ->
            contentView.findViewById<TextView>(R.id.dialogDefaultBuilderMessage).text = message
        } ?: contentView.findViewById<TextView>(R.id.dialogDefaultBuilderMessage).setHidden(true)

        positiveText?.let { positiveText ->
            contentView.findViewById<TextView>(R.id.dialogDefaultBuilderYes).text = positiveText
            // The lambda reads positiveListener when it is clicked, so a listener set after
            // build() still takes effect.
            contentView.findViewById<TextView>(R.id.dialogDefaultBuilderYes).setOnClickListener {
                positiveListener?.invoke(dialog)

                if (dismissOnClick) {
                    dialog.dismiss()
                }
            }
        } ?: contentView.findViewById<TextView>(R.id.dialogDefaultBuilderYes).setHidden(true)

        // attachToRoot is true, so the inflated layout becomes a child of the FrameLayout
        // container.
        layoutRes?.let { layoutRes ->
            LayoutInflater.from(contentView.context).inflate(
                layoutRes, contentView.findViewById<FrameLayout>(R.id.dialogDefaultBuilderViewContainer), true
            )
        }

        negativeText?.let { negativeText ->
            contentView.findViewById<TextView>(R.id.dialogDefaultBuilderNo).text = negativeText
            contentView.findViewById<TextView>(R.id.dialogDefaultBuilderNo).setOnClickListener {
                negativeListener?.invoke(dialog)

                if (dismissOnClick) {
                    dialog.dismiss()
                }
            }
        } ?: contentView.findViewById<TextView>(R.id.dialogDefaultBuilderNo).setHidden(true)

        // cancelable is read here, so setNonCancelable() only affects dialogs built after it is
        // called.
        dialog.setCancelable(cancelable)

        return DialogHolder(
            dialog
        )
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun enableBalanceLayout() {
        layoutRes = R.layout.view_bonuses_balance
    }

    fun setPositiveText(positiveText: String?) {
        this.positiveText = positiveText
    }

    fun setPositiveListener(positiveListener: ((AlertDialog) -> Unit)?) {
        this.positiveListener = positiveListener
    }

    fun setNegativeText(negativeText: String?) {
        this.negativeText = negativeText
    }

    fun setNegativeListener(negativeListener: ((AlertDialog) -> Unit)?) {
        this.negativeListener = negativeListener
    }

    private var cancelable: Boolean = true

    fun setNonCancelable() {
        cancelable = false
    }

    /**
     * These aliases all delegate to the four basic setters; the last one set wins.
     */
    fun setPositiveButton(positiveText: String?) = setPositiveText(positiveText)

    fun setPositiveButtonText(positiveText: String?) = setPositiveText(positiveText)

    fun setNegativeButton(negativeText: String?) = setNegativeText(negativeText)

    fun setOnPositiveClick(positiveListener: ((AlertDialog) -> Unit)?) = setPositiveListener(positiveListener)

    fun setPositiveButtonClick(positiveListener: ((AlertDialog) -> Unit)?) = setPositiveListener(positiveListener)

    fun setOnNegativeClick(negativeListener: ((AlertDialog) -> Unit)?) = setNegativeListener(negativeListener)

    /**
     * Adapts a listener that takes no arguments; the dialog passed on click is ignored.
     */
    fun setPositiveClickListener(listener: () -> Unit) = setPositiveListener { listener() }

    fun create(): DialogHolder = build()
}
