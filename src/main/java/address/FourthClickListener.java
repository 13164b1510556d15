/*
 * Turns a click into one of two static TicketFilterAdapter actions, chosen by the variant fixed at
 * construction: variant 0 clears the day and any other value opens the destination picker.
 */
package address;

import android.view.View;

public final class FourthClickListener implements View.OnClickListener {
    public final int variant;
    public final TicketFilterAdapter presenter;

    public FourthClickListener(TicketFilterAdapter ticketFilterAdapter, int variant) {
        this.variant = variant;
        this.presenter = ticketFilterAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched, so any other int, including negatives, opens the destination picker.
        switch (this.variant) {
            case 0:
                TicketFilterAdapter.clearDay(this.presenter);
                return;
            default:
                TicketFilterAdapter.openDestinationPicker(this.presenter);
                return;
        }
    }
}
