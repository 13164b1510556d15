package app.caret.model

/** A text and the side its caret sticks to, as [app.caret.CaretCursor] walks it. */
class CaretString(val text: String, val state: CaretState) {

	val length: Int
		get() = text.length

	sealed class CaretState {
		object StartCaretState : CaretState()
		object EndCaretState : CaretState()
	}
}
