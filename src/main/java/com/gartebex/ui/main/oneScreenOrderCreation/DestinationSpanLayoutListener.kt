/*
 * Runs after a layout pass and rewrites the destination TextView's text as a spannable copy of
 * destinationText, with each '#' drawn as an arrow. It then posts an address update for the pin
 * and notifies the fragment.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.text.SpannableString
import android.text.Spanned
import android.view.ViewTreeObserver
import android.widget.TextView
import app.order.map.DestinationAddressUpdate
import md.taxiclub.client.R

class DestinationSpanLayoutListener internal constructor(private val fragment: OneScreenOrderCreationFragment, private val destinationText: String, private val pinIndex: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        val destView = fragment.findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressDestinationNameTextView) as TextView?
                ?: return

        // Removed before the text is set, so the relayout that setting text causes does not run
        // this listener again.
        destView.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        val spannable = SpannableString(destinationText)

        // Every '#' is drawn as an arrow icon
        for (index in destinationText.indices) {
            if (destinationText[index] == '#') {
                // With no context attached, that '#' stays plain text.
                fragment.context?.let { context -> spannable.setSpan(ArrowImageSpan(context), index, index + 1, Spanned.SPAN_COMPOSING) }
            }
        }

        destView.text = spannable

        destView.post(DestinationAddressUpdate(destView, fragment,pinIndex))

        fragment.onDestinationTextUpdated()
    }
}
