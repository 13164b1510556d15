/*
 * Hands the entered text, which may be null, to the presenter's setExtraInfo, then dismisses the
 * fragment's hitchDescrEditDialog.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

class ExtraInfoPickedHandler(
    val fragment: HitchhikingEditTicketFragment
) : Function1<String?, Unit> {

    override fun invoke(entered: String?) {
        fragment.presenter.setExtraInfo(entered)
        with(fragment) { hitchDescrEditDialog.dismiss() }
    }

}
