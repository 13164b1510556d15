/*
 * Shows a fixed list in a RecyclerView: each row is a plain TextView made in code, and binding
 * puts the title of the item at that position into it; the row count is the list size.
 */
package mainmenu

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ride.MenuItem

/** Shows the sliding menu's extra items, one text row each. */
class MenuItemAdapter(private val items: List<MenuItem>) : RecyclerView.Adapter<MenuItemAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = items[position].title
    }

    override fun getItemCount() = items.size
}
