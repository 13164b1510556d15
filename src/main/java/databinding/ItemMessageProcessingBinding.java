// Generated-code stand-in: the view binding of layout/item_message_processing.xml, written by hand in the plain form the
// view binding generator gives.
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import md.taxiclub.client.R;

public final class ItemMessageProcessingBinding {
  private final LinearLayout rootView;

  public final TextView title;

  private ItemMessageProcessingBinding(LinearLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public static ItemMessageProcessingBinding bind(View view) {
    LinearLayout rootView = (LinearLayout) view;
    TextView title = rootView.findViewById(R.id.title);
    return new ItemMessageProcessingBinding(rootView, title);
  }
}
