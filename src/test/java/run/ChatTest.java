package run;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.Before;
import org.junit.Test;
import stubs.api.ChatStandIn;

/** Job 33: chat with the driver of the active order, run from the program's start against the chat stand-in. */
public class ChatTest extends AppRun {
    private final ChatStandIn chat = ChatStandIn.shared();

    @Before
    public void chatServer() {
        chat.reset();
        System.setProperty("gartebex.chat.url", chat.url());
    }

    /** Runs the app for a while with the clock going on (transitions, timers) until the condition holds. */
    private static void layOut(View v) {
        // A RecyclerView binds no rows until it is measured and laid out. An exact 1080 x 1920 px
        // layout creates the visible rows so their texts can be read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String name(MainActivity activity) {
        // Empty when no fragment is shown, so the polling lambdas compare strings instead of
        // throwing.
        return shown(activity) == null ? "" : shown(activity).getClass().getSimpleName();
    }

    /** the chat's message list, laid out */
    private static String messages(MainActivity activity) {
        Fragment chat = shown(activity);
        // Empty while the chat is not shown or has no view yet, so until() keeps polling instead
        // of failing.
        if (!name(activity).equals("ChatFragment") || chat.getView() == null) return "";
        RecyclerView list = chat.getView().findViewById(R.id.messagesRecyclerView);
        if (list == null) return "";
        // The list is laid out on every read, because messages that arrived since the last layout
        // have no row until then.
        layOut(list);
        return texts(list);
    }

    /** taps the chat icon of the order's screen, once the stand-in gave the chat path */
    private void openChat(MainActivity activity) {
        View icon = UserSteps.view(activity, R.id.orderStatusChatImageView);
        assertTrue(until(() -> icon.getVisibility() == View.VISIBLE, 5000));
        icon.performClick();
        assertTrue(name(activity), until(() -> name(activity).equals("ChatFragment"), 8000));
        UserSteps.settle(500);
    }

    @Test
    public void job33_chatShowsHistorySendsAndReceivesMessages() {
        registered("+37369000001");
        long id = api.placeOrder(0, 1);
        api.advanceOrder(id, "SET");
        // Queued before launch(), so this message can only reach the screen through the chat
        // history.
        chat.driverSays(id, "I am on my way");
        MainActivity activity = launch();
        RecyclerView orders = shown(activity).requireView().findViewById(R.id.ordersListRecyclerView);
        layOut(orders);
        // Row 0 is the one order placed above.
        orders.getChildAt(0).performClick();
        assertTrue(until(() -> name(activity).equals("OrderProcessingFragment"), 5000));
        openChat(activity);
        assertTrue(api.count("GET", "1.0/orders/" + id + "/chat") > 0);
        // The wait's result is ignored; the assertion below then fails with the list's text as its
        // message.
        until(() -> messages(activity).contains("I am on my way"), 5000);
        assertTrue(messages(activity), messages(activity).contains("I am on my way"));

        View chatView = shown(activity).requireView();
        ((EditText) chatView.findViewById(R.id.messagesInputEditText)).setText("White jacket at the door");
        chatView.findViewById(R.id.messagesSendTextView).performClick();
        assertTrue(chat.messages(id), until(() -> chat.messages(id).contains("Passenger: White jacket at the door (Received)"), 5000));
        UserSteps.settle(1000);
        RecyclerView list = chatView.findViewById(R.id.messagesRecyclerView);
        layOut(list);
        // a message the chat confirmed shows in the sent row (item_message_in_sent)
        boolean sentRow = false;
        for (int i = 0; i < list.getChildCount(); i++)
            sentRow |= list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 2
                    && texts(list.getChildAt(i)).contains("White jacket at the door");
        assertTrue(texts(list), sentRow);
        // the driver's first message was marked read
        assertTrue(chat.messages(id), chat.messages(id).contains("Driver: I am on my way (Read)"));

        // Sent while the chat is open, so it must show without reopening the chat.
        chat.driverSays(id, "Two minutes");
        assertTrue(messages(activity), until(() -> messages(activity).contains("Two minutes"), 5000));

        activity.onBackPressed();
        assertTrue(name(activity), until(() -> name(activity).equals("OrderProcessingFragment"), 5000));
        assertTrue(until(() -> chat.openSockets() == 0, 5000));
        openChat(activity);
        until(() -> messages(activity).contains("Two minutes"), 5000);
        String history = messages(activity);
        // After reopening, the history holds both of the driver's messages and the one sent from
        // the app.
        assertTrue(history, history.contains("I am on my way") && history.contains("White jacket at the door") && history.contains("Two minutes"));
    }
}
