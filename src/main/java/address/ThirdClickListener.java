/*
 * Routes a click to one of two static TicketFilterAdapter actions on the stored presenter, picked
 * by the variant fixed at construction.
 */
package address;

import android.view.View;

public final class ThirdClickListener implements View.OnClickListener {
    public final int variant;
    public final TicketFilterAdapter presenter;

    public ThirdClickListener(TicketFilterAdapter ticketFilterAdapter, int variant) {
        this.variant = variant;
        this.presenter = ticketFilterAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 opens the day picker; every other value, not only 1, clears the tags.
        switch (this.variant) {
            case 0:
                TicketFilterAdapter.openDayPicker(this.presenter);
                return;
            default:
                TicketFilterAdapter.clearTags(this.presenter);
                return;
        }
    }
}
