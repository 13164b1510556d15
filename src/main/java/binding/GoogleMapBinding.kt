package binding

import android.view.View

/** View binding of fragment_map_google (generated form, written by hand). */
class GoogleMapBinding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = GoogleMapBinding(view)
    }
}
