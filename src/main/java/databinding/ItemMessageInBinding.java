// Generated-code stand-in: the view binding of layout/item_message_in.xml, written by hand in the plain form the
// view binding generator gives.
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import md.taxiclub.client.R;

public final class ItemMessageInBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final LinearLayout replyLayout;

  private ItemMessageInBinding(LinearLayout rootView, TextView title, LinearLayout replyLayout) {
    this.rootView = rootView;
    this.title = title;
    this.replyLayout = replyLayout;
  }

  public static ItemMessageInBinding bind(View view) {
    LinearLayout rootView = (LinearLayout) view;
    TextView title = rootView.findViewById(R.id.title);
    LinearLayout replyLayout = rootView.findViewById(R.id.replyLayout);
    return new ItemMessageInBinding(rootView, title, replyLayout);
  }
}
