/*
 * Draws a fixed-length numeric PIN entry as a row of equal slots, each holding a placeholder
 * drawable with the typed character centered on it. The init block reads styled color, text size,
 * slot drawable, length and spacing. onMeasure turns these into the slot width and offsets that
 * onDraw uses. A text watcher redraws on each edit and reports the PIN once its length reaches the
 * slot count.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.gartebex.ui.customView.PinViewStyleable
import app.ui.events.drawableToBitmap

class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

	private var background: Drawable? = null
	private var charOffsets = FloatArray(NUM_CHARS)
	private var digitWidth = 0
	private var dotColor: Int = 0
	private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	/**
	 * Number of slots. It also caps input through the length filter and sets when the completion
	 * callback fires.
	 */
	private var length = NUM_CHARS
	private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
	}
	private var textSize = TEXT_SIZE
	private var spacing = 0

	private var onComplete: ((pin: String) -> Unit)? = null

	init {
		context.theme.obtainStyledAttributes(attrs, PinViewStyleable.attributes, 0, 0).apply {
			try {
				dotColor = getColor(0, dotColor)
				background = getDrawable(2)
				length = getInt(3, length)
				// Reallocated so that indexes up to length minus one stay valid in onMeasure and
				// onDraw; the placeholder values are overwritten once the view is measured.
				charOffsets = FloatArray(length) { it.toFloat() }
				textSize = getDimension(1, TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					textSize,
					context.resources.displayMetrics))
				spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing.toFloat(), getContext().resources.displayMetrics).toInt()
				spacing = getDimension(4, spacing.toFloat()).toInt()
			} finally {
				recycle()
			}
		}

		// apply loaded styles
		textPaint.color = dotColor
		textPaint.textSize = textSize

		// remove cursor and set keyboard to numeric
		isFocusableInTouchMode = true
		isCursorVisible = false
		// Clears the view's own background, while the styled drawable kept in the background field
		// is drawn once per slot in onDraw.
		setBackground(null)
		inputType = InputType.TYPE_CLASS_NUMBER

		// limit input to the configured number of chars
		filters = filters.plus(InputFilter.LengthFilter(length))

		// Each edit redraws and re-measures. When the text length equals length, the full PIN goes
		// to the listener, and the length filter keeps input from going past it.
		addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				invalidate()
				requestLayout()
				if (this@PinView.text?.length == length) {
					onComplete?.invoke(this@PinView.text.toString())
				}
			}
		})
	}

	fun setOnCompleteListener(listener: ((pin: String) -> Unit)?) {
		onComplete = listener
	}

	/**
	 * super.onDraw is not called, so only the slots and characters drawn here appear; character i
	 * lands in slot i, which the length filter keeps inside charOffsets.
	 */
	override fun onDraw(canvas: Canvas) {
		// draw placeholder background for each char
		val bg = background?.drawableToBitmap(digitWidth, height)
		(0 until length).forEach { i ->
			bg?.apply {
				canvas.drawBitmap(this, charOffsets[i], 0f, dotPaint)
			}
		}
		// draw text
		text?.forEachIndexed { i, c ->
			val char = c.toString()
			val bounds = Rect()
			// Uses the glyph's ink bounds. The x position is the slot start plus half the slot
			// width minus the bounds center, and y is half the height minus it, so each character
			// sits centered in its slot.
			textPaint.getTextBounds(char, 0, 1, bounds)
			canvas.drawText(
				char,
				charOffsets[i] + digitWidth / 2 - bounds.centerX(),
				height / 2f - bounds.centerY(), textPaint)
		}
	}

	/**
	 * Uses the minimum size plus padding, unless the parent demands an exact size or an AT_MOST
	 * cap smaller than that.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
		var desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom
		var width: Int
		var height: Int

		when (View.MeasureSpec.getMode(widthMeasureSpec)) {
			View.MeasureSpec.AT_MOST -> {
				desiredWidth = Math.min(
					desiredWidth,
					View.MeasureSpec.getSize(widthMeasureSpec))
				width = desiredWidth
			}
			View.MeasureSpec.EXACTLY -> width = View.MeasureSpec.getSize(widthMeasureSpec)
			View.MeasureSpec.UNSPECIFIED -> width = desiredWidth
			else -> width = desiredWidth
		}

		when (View.MeasureSpec.getMode(heightMeasureSpec)) {
			View.MeasureSpec.AT_MOST -> {
				desiredHeight = Math.min(
					desiredHeight,
					View.MeasureSpec.getSize(heightMeasureSpec))
				height = desiredHeight
			}
			View.MeasureSpec.EXACTLY -> height = View.MeasureSpec.getSize(heightMeasureSpec)
			View.MeasureSpec.UNSPECIFIED -> height = desiredHeight
			else -> height = desiredHeight
		}

		// finish measuring by setting dimens
		digitWidth = (width + spacing) / length - spacing
		(0 until length).forEach {
			// Slots share the width with spacing between them. For width 400, spacing 20 and
			// length 4, digitWidth is (400 + 20) / 4 - 20 = 85, and the offsets are 0, 105, 210
			// and 315, so the last slot ends at 400.
			charOffsets[it] = ((digitWidth + spacing) * it).toFloat()
		}
		setMeasuredDimension(width, height)
	}

	companion object {
		const val NUM_CHARS = 4
		const val TEXT_SIZE = 14f
	}
}
