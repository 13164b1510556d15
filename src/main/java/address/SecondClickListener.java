/*
 * Routes a click to one of two static TicketFilterAdapter actions on the stored presenter, picked
 * by the variant fixed at construction.
 */
package address;

import android.view.View;

public final class SecondClickListener implements View.OnClickListener {
    public final int variant;
    public final TicketFilterAdapter presenter;

    public SecondClickListener(TicketFilterAdapter ticketFilterAdapter, int variant) {
        this.variant = variant;
        this.presenter = ticketFilterAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 clears the destination; every other value, not only 1, opens the time picker.
        switch (this.variant) {
            case 0:
                TicketFilterAdapter.clearDestination(this.presenter);
                return;
            default:
                TicketFilterAdapter.openTimePicker(this.presenter);
                return;
        }
    }
}
