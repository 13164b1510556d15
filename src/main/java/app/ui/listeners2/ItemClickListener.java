/*
 * Click handler that forwards each click, with its stored holder and position, to
 * MessageAdapter.IncomingViewHolder.onReplyClicked.
 */
package app.ui.listeners2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MessageAdapter.IncomingViewHolder owner;
    public final int position;

    public ItemClickListener(MessageAdapter.IncomingViewHolder incomingViewHolder, int i) {
        owner = incomingViewHolder;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        MessageAdapter.IncomingViewHolder.onReplyClicked(owner, position);
    }
}
