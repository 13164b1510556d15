/*
 * Two singleton markers that can travel as RecyclerView change payloads and be returned as
 * pre-layout info, so the item animator can tell a selection from a deselection.
 */
package tariff.ui

import androidx.recyclerview.widget.RecyclerView

sealed class SelectionInfo private constructor() : RecyclerView.ItemAnimator.ItemHolderInfo() {

    object SelectedInfo : SelectionInfo()

    object DeselectedInfo : SelectionInfo()
}
