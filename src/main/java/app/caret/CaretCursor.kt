package app.caret

import app.caret.model.CaretString

/**
 * Walks through the text of a [CaretString] one character at a time,
 * telling whether the current position is still affected by the caret.
 */
open class CaretCursor(private val caretString: CaretString) {

	private var index = 0

	val hasNext: Boolean
		get() = index < caretString.length

	open fun hasNextCaretAware(): Boolean = when (caretString.state) {

		is CaretString.CaretState.StartCaretState -> when {
			index < caretString.length -> true
			else -> false
		}
		is CaretString.CaretState.EndCaretState -> when {
			index <= caretString.length || index == 0 && caretString.length == 0 -> true
			else -> false
		}
	}

	fun nextChar(): Char? = when {
		index < caretString.text.length -> caretString.text.toCharArray()[index++]
		else -> null
	}
}
