package app.addresses

import android.view.MotionEvent
import android.view.View

class AddressTouchListener(val adapter: AddressAdapter, val holder: AddressAdapter.AddressViewHolder) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.callback.onDragStart(holder)
        }

        return false
        // если вернуть true тут, то под этим элементом в рв НЕ сработают действия
    }
}
