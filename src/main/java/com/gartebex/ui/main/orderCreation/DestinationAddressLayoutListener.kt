/*
 * Puts a destination address into the fragment's destination-name TextView once layout has run,
 * drawing each '#' as an arrow image span. It then posts a delayed UI update for that view and
 * asks the fragment to recompute the map padding.
 */
package com.gartebex.ui.main.orderCreation

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.order.map.DelayedUiUpdate
import md.taxiclub.client.R

@Suppress("CAST_NEVER_SUCCEEDS")
public class DestinationAddressLayoutListener internal constructor(
  private val fragment: OrderCreationMapFragment,
  private val addressText: String,
  private val order: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
  public override fun onGlobalLayout() {
    // If the fragment has no view yet, the listener stays registered and tries again on the next
    // layout pass.
    val nameTextView =
        fragment.findCachedViewById(R.id.fragmentOrderCreationAddressDestinationNameTextView) as TextView?
    if (nameTextView == null) return
    // Unregistering comes first, so later layout passes do not build and set the text again.
    nameTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
    val builder = SpannableString(addressText)
    // Every '#' in the address is drawn as an arrow icon
    for (i: Int in addressText.indices) {
      if (addressText[i] == '#') {
        // If the fragment has no context, that '#' stays as plain text.
        val arrow = fragment.context?.let { ArrowImageSpan(it) }
        if (arrow != null) builder.setSpan(arrow, i, i + 1, Spanned.SPAN_COMPOSING)
      }
    }
    nameTextView.setText(builder)
    nameTextView.post(DelayedUiUpdate(nameTextView, fragment, order, 1))
    OrderCreationMapFragment.callUpdateMapPadding(fragment)
  }
}

// The fragment's view with the id (kotlin-android-extensions' cached lookup), null before its view exists
internal fun OrderCreationMapFragment.findCachedViewById(id: Int): View? = view?.findViewById(id)
