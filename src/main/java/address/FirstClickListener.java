/*
 * Turns a click into one of two static TicketFilterAdapter actions, chosen by the variant fixed at
 * construction: variant 0 opens the origin picker and any other value clears the origin.
 */
package address;

import android.view.View;

public final class FirstClickListener implements View.OnClickListener {
    public final int variant;
    public final TicketFilterAdapter presenter;

    public FirstClickListener(TicketFilterAdapter ticketFilterAdapter, int variant) {
        this.variant = variant;
        this.presenter = ticketFilterAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched, so 1, 7 or -3 all take the default branch and clear the origin.
        switch (this.variant) {
            case 0:
                TicketFilterAdapter.openOriginPicker(this.presenter);
                return;
            default:
                TicketFilterAdapter.clearOrigin(this.presenter);
                return;
        }
    }
}
