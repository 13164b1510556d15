/*
 * Hands the submitted tags, possibly null, to the presenter, then closes the fragment's tags
 * picker.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

internal class FilterSubmitHandler(
    private val fragment: HitchhikingFilterFragment
) : (String?) -> Unit {
    override fun invoke(tags: String?) {
        fragment.presenter.setTags(tags)
        fragment.tagsPicker.dismiss()
    }
}
