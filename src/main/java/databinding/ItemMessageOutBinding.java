// Generated-code stand-in: the view binding of layout/item_message_out.xml, written by hand in the plain form the
// view binding generator gives.
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import md.taxiclub.client.R;

public final class ItemMessageOutBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView dateTimeTextView;

  private ItemMessageOutBinding(LinearLayout rootView, TextView title, TextView dateTimeTextView) {
    this.rootView = rootView;
    this.title = title;
    this.dateTimeTextView = dateTimeTextView;
  }

  public static ItemMessageOutBinding bind(View view) {
    LinearLayout rootView = (LinearLayout) view;
    TextView title = rootView.findViewById(R.id.title);
    TextView dateTimeTextView = rootView.findViewById(R.id.dateTimeTextView);
    return new ItemMessageOutBinding(rootView, title, dateTimeTextView);
  }
}
