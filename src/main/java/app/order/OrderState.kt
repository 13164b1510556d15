/*
 * Maps the order state number from the API to one enum entry, which carries what the order screen
 * shows for that state. Both fromId and byId look the entry up by stateId and fall back to CREATE.
 */
package app.order

import md.taxiclub.client.R

/** An order's state as the API numbers it, with the icon, texts and screen flags each state shows. */
enum class OrderState(
    val stateId: Int?,
    val imageResource: Int,
    val stateText: Int?,
    val stateAdditionalText: Int?,
    val tintImageId: Int,
    val isShowAnimation: Boolean,
    val isShowButtonDeleteOrder: Boolean,
    val isShowButtonZoomMaps: Boolean
) {
    /**
     * Entries are not declared in id order (WAIT is 3, SET is 2), so the order of values() does
     * not follow stateId.
     */
    CREATE(1, R.drawable.ic_status_search_black48, R.string.order_state_create, null, R.color.colorAccent, true, true, false),
    WAIT(3, R.drawable.ic_status_wait_black48, R.string.order_state_wait, null, R.color.colorAccent, false, false, true),
    SET(2, R.drawable.ic_status_set_black48, R.string.order_state_set, R.string.order_state_set_additional, R.color.colorAccent, false, true, true),
    WORK(4, R.drawable.ic_status_work_black48, R.string.order_state_work, null, R.color.colorAccent, false, false, true),
    DONE(5, R.drawable.ic_status_done_black48, R.string.order_state_done, null, R.color.colorAccent, false, false, false),
    RESERVED(6, R.drawable.ic_status_time_black48, R.string.order_state_reserved, R.string.order_state_reserved_additional, R.color.colorAccent, false, true, false),
    PRE_ORDER(7, R.drawable.ic_status_time_black48, R.string.order_state_pre_order, R.string.order_state_reserved_additional, R.color.colorAccent, false, true, false),
    CANCELED(8, R.drawable.ic_status_canceled_black48, R.string.order_state_canceled, null, R.color.colorAccent, false, false, false);

    companion object {
        /**
         * A linear scan of the eight entries; null, or an unknown id such as 9, matches no stateId
         * and returns CREATE.
         */
        fun fromId(id: Int?): OrderState = values().firstOrNull { it.stateId == id } ?: CREATE

        fun byId(id: Int?): OrderState = fromId(id)
    }
}
