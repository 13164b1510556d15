/*
 * Shows a fixed set of three bonus-info pages: each position picks its own view type, and each
 * view type inflates its own layout. Nothing is bound after inflation.
 */
package app.bonus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import md.taxiclub.client.R

class BonusInfoAdapter : RecyclerView.Adapter<BonusInfoAdapter.BonusInfoViewHolder>() {

    class BonusInfoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusInfoViewHolder {
        /**
         * View types 0 and 1 pick the first two layouts. Any other type gets the third, and
         * getItemViewType only ever produces 2 for that.
         */
        val type = when (viewType) {
            0 -> R.layout.item_bonus_info_page_one
            1 -> R.layout.item_bonus_info_page_two
            else -> R.layout.item_bonus_info_page_three
        }
        val view = LayoutInflater.from(parent.context).inflate(
            type,
            parent,
            false
        )
        return BonusInfoViewHolder(view)
    }

    /**
     * Nothing to bind, because the adapter holds no data and each page shows its layout as
     * inflated.
     */
    override fun onBindViewHolder(holder: BonusInfoViewHolder, position: Int) {

    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
