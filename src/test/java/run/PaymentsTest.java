package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static run.UserSteps.*;

import android.webkit.WebView;
import com.gartebex.ui.main.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import md.taxiclub.client.R;
import org.junit.Test;

/** Jobs 21 (choose the payment method, delete a card), 22 (add a card), 23 (pay a debt, top up). */
public class PaymentsTest extends AppRun {
    private MainActivity start() {
        registered("+37369000021");
        // With true, launch opens the map screen, and the menu is reached from there.
        api.state().firstScreenShown = true;
        return launch();
    }

    /**
     * The page is read over HTTP directly from the api's server, since the test WebView only
     * records the URL it was asked to load and does not fetch it.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void paymentSelectionListsChoosesAndDeletes() {
        String card = api.addCard("4111 **** **** 1111");
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuClientPayPreferDefaultLinerLayout);
        assertEquals("PaymentSelectionFragment", screen(activity));
        String shown = screenTexts(activity);
        assertTrue(shown, shown.contains("Cash") && shown.contains("Personal account") && shown.contains("0.0₽") && shown.contains("Visa **** 1111"));

        // choose the card: its sheet, "use for pay"; it is kept, and the service (prices of the next order) is asked with it
        rowWith(activity, R.id.paymentSelectionRecyclerView, "Visa").findViewById(R.id.rowPaymentMethodLinearLayout).performClick();
        settle(500);
        dialog().findViewById(R.id.paymentOptionTypeUseForPayView).performClick();
        settle(1000);
        activity.onBackPressed();
        settle(2500);
        // The choice is sent with the next service request, which carries the card id.
        assertTrue(api.lastRequest("POST", "2.0/service").body.contains(card));

        // delete it
        menuItem(activity, R.id.slidingMenuClientPayPreferDefaultLinerLayout);
        rowWith(activity, R.id.paymentSelectionRecyclerView, "Visa").findViewById(R.id.rowPaymentMethodLinearLayout).performClick();
        settle(500);
        dialog().findViewById(R.id.paymentOptionDeletePaymentMethodView).performClick();
        settle(2500);
        // A non-null request means the DELETE was made for that card id.
        assertNotNull(api.lastRequest("DELETE", "1.0/payment-methods/" + card));
        assertNull(rowWith(activity, R.id.paymentSelectionRecyclerView, "Visa"));
        assertTrue(screenTexts(activity).contains("Cash"));
    }

    @Test
    public void addingACardShowsTheBanksPageAndListsTheCardOncePaid() throws Exception {
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuClientPayPreferDefaultLinerLayout);
        tap(activity, R.id.paymentSelectionAddTextView);
        assertEquals("AdditionCardFragment", screen(activity));
        // Opening the add-card screen creates one payment method, whose billing page the WebView
        // then loads.
        assertEquals(1, api.count("POST", "1.0/payment-methods"));
        // the device's WebView: the page the app loaded is the stand-in's billing page, unpaid until paid
        String page = shadowOf((WebView) view(activity, R.id.additionalCardWebView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(api.baseUrl() + "/payment-page/"));
        assertTrue(get(page).contains("Unpaid"));
        // Paying the page returns the new card's id, and the page then reports the card as added.
        String card = api.payCardPage(page);
        assertTrue(get(page).contains("Card added"));
        activity.onBackPressed();
        settle(2500);
        assertEquals("PaymentSelectionFragment", screen(activity));
        assertNotNull(card);
        assertTrue(screenTexts(activity).contains("Visa"));
    }

    @Test
    public void unpaidCardPageAddsNoCard() throws Exception {
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuClientPayPreferDefaultLinerLayout);
        tap(activity, R.id.paymentSelectionAddTextView);
        String page = shadowOf((WebView) view(activity, R.id.additionalCardWebView)).getLastLoadedUrl();
        assertTrue(get(page).contains("Unpaid"));
        activity.onBackPressed();
        settle(2500);
        assertEquals("PaymentSelectionFragment", screen(activity));
        String shown = screenTexts(activity);
        // Masked digits would mean a card is listed. None may appear when the page was left
        // unpaid.
        assertTrue(shown, shown.contains("Cash") && !shown.contains("****"));
    }

    @Test
    public void debtIsPaidWithACard() {
        // A negative balance is a debt. The list shows it as 50.0₽, and the top-up screen shows it
        // as -50.0₽.
        api.state().balance = new java.math.BigDecimal("-50");
        String card = api.addCard("5222 **** **** 2222");
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuClientPayPreferDefaultLinerLayout);
        assertTrue(screenTexts(activity).contains("50.0₽"));
        rowWith(activity, R.id.paymentSelectionRecyclerView, "debt").findViewById(R.id.rowPaymentMethodInDebtPayForDebtTextView).performClick();
        settle(2500);
        assertEquals("ReplenishmentSelectionFragment", screen(activity));
        assertTrue(screenTexts(activity).contains("-50.0₽"));
        tap(activity, R.id.replenishmentSelectionGoToPayTextView);
        assertEquals(card, api.lastRequest("GET", "1.0/debt-paid").query.get("cardId"));
        // Paying with the card clears the debt, leaving a balance of exactly zero.
        assertEquals(0, api.state().balance.signum());
    }

    @Test
    public void choiceForAnActiveOrderIsSentToThatOrder() {
        registered("+37369000021");
        String card = api.addCard("4111 **** **** 1111");
        // With an order placed, launch opens the order list instead of the map.
        long order = api.placeOrder(0, 1);
        MainActivity activity = launch();
        assertEquals("OrdersListFragment", screen(activity));
        list(activity, R.id.ordersListRecyclerView).getChildAt(0).performClick();
        settle(3000);
        assertEquals("OrderProcessingFragment", screen(activity));
        tap(activity, R.id.orderStatusButtonChangeOrderTextView);
        dialog().findViewById(R.id.dialogChangeOrderParamsChangePaymentMethodTextView).performClick();
        settle(2500);
        assertEquals("PaymentSelectionFragment", screen(activity));
        rowWith(activity, R.id.paymentSelectionRecyclerView, "Visa").findViewById(R.id.rowPaymentMethodLinearLayout).performClick();
        settle(500);
        dialog().findViewById(R.id.paymentOptionTypeUseForPayView).performClick();
        settle(2500);
        // The method for an active order goes to that order's own endpoint, and the screen stays
        // on the order.
        assertTrue(api.lastRequest("POST", "2.0/orders/" + order + "/payment-method").body.contains(card));
        assertEquals("OrderProcessingFragment", screen(activity));
    }

    @Test
    public void topUpScreenRunsAsFarAsItsCodeGoes() {
        String card = api.addCard("4111 **** **** 1111");
        MainActivity activity = start();
        // nothing in the code navigates here: the app's navigator opens it as its screen key would
        activity.getNavigatorHolder().applyCommands(new ru.terrakok.cicerone.commands.Command[] {new ru.terrakok.cicerone.commands.Forward(
                new com.gartebex.ui.navigation.ReplenishmentScreen(new app.geo.mapping.PaymentPreference.VisaPayment(true, card, "4111 **** **** 1111")))});
        settle(1500);
        assertEquals("ReplenishmentFragment", screen(activity));
        assertTrue(screenTexts(activity).contains("Visa " + card));
        android.widget.EditText sum = view(activity, R.id.replenishmentSumEditText);
        sum.setText("100");
        // Typing a sum shows the line for the amount added to it.
        assertEquals(android.view.View.VISIBLE, view(activity, R.id.replenishmentAddedToSumTextView).getVisibility());
        tap(activity, R.id.replenishmentSumEraseImageView);
        assertEquals("", sum.getText().toString());
        // Counting requests before and after the tap shows that it sends nothing.
        int before = api.requests().size();
        tap(activity, R.id.replenishmentTopUpAccountTextView);   // its click does nothing in the code
        assertEquals(before, api.requests().size());
    }
}
