package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.Test;

/** Jobs 24-32: the active order the stand-in holds for the user, run from the program's start. */
public class ActiveOrderTest extends AppRun {

    private RecyclerView ordersList(MainActivity activity) {
        RecyclerView list = shown(activity).requireView().findViewById(R.id.ordersListRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Launches with one order of the user's at the stand-in and opens it from the list. */
    private Fragment openOrder(MainActivity activity) {
        RecyclerView list = ordersList(activity);
        list.getChildAt(0).performClick();
        waitFor(() -> shown(activity).getClass().getSimpleName().equals("OrderProcessingFragment"), 5000);
        waitFor(() -> false, 1000);
        return shown(activity);
    }

    @Test
    public void job24_ordersListShowsEachActiveOrderAndOpensIt() {
        registered("+37369000001");
        long first = api.placeOrder(0, 1);
        api.placeOrder(1, 2);
        api.advanceOrder(first, "SET");
        MainActivity activity = launch();
        assertEquals("OrdersListFragment", shown(activity).getClass().getSimpleName());
        RecyclerView list = ordersList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = texts(list);
        assertTrue(rows, rows.contains(activity.getString(R.string.car_time_assigned)));
        Fragment processing = openOrder(activity);
        assertEquals("OrderProcessingFragment", processing.getClass().getSimpleName());
        assertTrue(api.count("GET", "2.6/orders/" + first) + api.count("GET", "2.6/orders/*") > 0);
    }

    private long orderAt(String state) {
        registered("+37369000001");
        long id = api.placeOrder(0, 1);
        if (state != null) api.advanceOrder(id, state);
        return id;
    }

    private static String screen(Fragment f) {
        return texts(f.requireView());
    }

    @Test
    public void job25_processingFollowsTheOrderAsTheDriverMovesIt() {
        long id = orderAt(null);
        MainActivity activity = launch();
        Fragment processing = openOrder(activity);
        assertTrue(screen(processing), screen(processing).contains(activity.getString(R.string.order_state_create)));
        assertTrue(screen(processing), screen(processing).contains("Stefan cel Mare 1, Chisinau"));
        api.advanceOrder(id, "SET");
        assertTrue(screen(processing), waitFor(() -> screen(processing).contains("Toyota Prius"), 8000));
        assertTrue(screen(processing), screen(processing).contains("CHI 001"));
        assertTrue(screen(processing), screen(processing).contains(activity.getString(R.string.order_state_set)));
        assertTrue(api.count("GET", "1.0/orders/" + id + "/path") > 0);
        api.advanceOrder(id, "WAIT");
        assertTrue(screen(processing), waitFor(() -> screen(processing).contains(activity.getString(R.string.order_state_wait)), 8000));
    }
}
