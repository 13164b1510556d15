package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.client.ClientPreferences;
import com.gartebex.ui.main.MainActivity;
import md.taxiclub.client.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2-5 (terms, login by phone, code confirmation, referral link) and the fail screen. */
public class RegistrationTest extends AppRun {

    private static String screen(MainActivity activity) {
        return shown(activity) == null ? "" : shown(activity).getClass().getSimpleName();
    }

    private static boolean on(MainActivity activity, String fragment) {
        return waitFor(() -> screen(activity).equals(fragment), 8000);
    }

    private static View view(MainActivity activity, int id) {
        return shown(activity).requireView().findViewById(id);
    }

    /** a fresh user on the first screen taps Order (a service that needs no destination) */
    private MainActivity toAgreement() {
        synchronized (api.state()) {
            api.state().firstScreenShown = false;
        }
        api.setMainInterface("simple");
        MainActivity activity = launch();
        view(activity, R.id.fragmentOneScreenOrderCreationButtonLinearLayout).performClick();
        assertTrue(on(activity, "AgreementFragment"));
        return activity;
    }

    private MainActivity toLogin() {
        MainActivity activity = toAgreement();
        view(activity, R.id.agreementAcceptTextView).performClick();
        assertTrue(on(activity, "LoginFragment"));
        waitFor(() -> ((EditText) view(activity, R.id.loginCountryPhoneCodeEditText)).length() > 0, 5000);
        return activity;
    }

    private void submit(MainActivity activity, String number) {
        ((EditText) view(activity, R.id.loginPhoneNumberEditText)).setText(number);
        view(activity, R.id.loginNextImageView).performClick();
        waitFor(() -> false, 1000);
    }

    private MainActivity toConfirmation(String number) {
        MainActivity activity = toLogin();
        submit(activity, number);
        assertTrue(on(activity, "ConfirmRegistrationFragment"));
        return activity;
    }

    private void typeCode(MainActivity activity, String code) {
        ((EditText) view(activity, R.id.confirmRegistrationSMSCodePinview)).setText(code);
    }

    @Test
    public void job2AcceptingTheTermsLeadsToLogin() {
        MainActivity activity = toAgreement();
        TextView terms = (TextView) view(activity, R.id.agreementUserTextView);
        assertTrue(terms.getText().toString().contains(activity.getString(R.string.privacy_policy)));
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(terms);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://company.example/documents/privacy-policy", browser.getData().toString());
        view(activity, R.id.agreementAcceptTextView).performClick();
        assertTrue(on(activity, "LoginFragment"));
    }

    @Test
    public void job3LoginListsCountriesAndSubmitsTheNumber() {
        MainActivity activity = toLogin();
        assertEquals(1, api.count("GET", "1.0/countries"));
        assertEquals("+373", ((EditText) view(activity, R.id.loginCountryPhoneCodeEditText)).getText().toString());
        view(activity, R.id.loginDropDownView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialogPickCountryRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Moldova\n+373\nRomania\n+40\nUkraine\n+380\n", texts(list));
        list.getChildAt(1).performClick();
        waitFor(() -> false, 300);
        assertEquals("+40", ((EditText) view(activity, R.id.loginCountryPhoneCodeEditText)).getText().toString());
        assertEquals("XXX XXX XXX", ((EditText) view(activity, R.id.loginPhoneNumberEditText)).getHint().toString());
        submit(activity, "712345678");
        assertTrue(on(activity, "ConfirmRegistrationFragment"));
        assertTrue(api.lastRequest("POST", "1.0/registration/submit").body.contains("+40712345678"));
        assertEquals("RO", RuntimeEnvironment.getApplication().getSharedPreferences("com.gartebex.client", 0).getString("countries", null));
    }

    @Test
    public void job3ATooShortNumberSendsNothing() {
        MainActivity activity = toLogin();
        submit(activity, "6900001");
        assertEquals(0, api.count("POST", "1.0/registration/submit"));
        assertEquals("LoginFragment", screen(activity));
    }

    @Test
    public void job4TheIssuedCodeRegistersTheUserAndReturns() {
        MainActivity activity = toConfirmation("69123456");
        view(activity, R.id.confirmRegistrationRequestSMSTextView).performClick();
        assertTrue(waitFor(() -> api.count("GET", "1.0/registration/resubmit") == 1, 5000));
        assertEquals("sms", api.lastRequest("GET", "1.0/registration/resubmit").query.get("confirmationType"));
        view(activity, R.id.confirmRegistrationRequestCallTextView).performClick();
        assertTrue(waitFor(() -> api.count("GET", "1.0/registration/resubmit") == 2, 5000));
        assertEquals("voice", api.lastRequest("GET", "1.0/registration/resubmit").query.get("confirmationType"));
        typeCode(activity, api.codeFor("+37369123456"));
        assertTrue(waitFor(() -> api.count("GET", "1.0/registration/confirm") == 1, 5000));
        assertTrue(on(activity, "OneScreenOrderCreationFragment"));
        ClientPreferences preferences = new ClientPreferences(RuntimeEnvironment.getApplication());
        synchronized (api.state()) {
            assertEquals(api.state().client.get("id").getAsLong(), preferences.getRegIdClient());
            assertEquals(api.state().client.get("key").getAsString(), preferences.getRegKeyClient());
        }
    }

    @Test
    public void job4AWrongCodeShowsItsErrorAndKeepsTheUserUnregistered() {
        MainActivity activity = toConfirmation("69123456");
        String issued = api.codeFor("+37369123456");
        typeCode(activity, issued.equals("0000") ? "1111" : "0000");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Incorrect confirmation code."));
        assertEquals(0L, new ClientPreferences(RuntimeEnvironment.getApplication()).getRegIdClient());
        synchronized (api.state()) {
            assertNull(api.state().client);
        }
    }

    @Test
    public void failScreenSaysCheckTheConnectionAndRetryGoesOnWhereTheUserWas() {
        MainActivity activity = toAgreement();
        api.fail("GET", "1.0/countries", 0, Integer.MAX_VALUE);
        view(activity, R.id.agreementAcceptTextView).performClick();
        assertTrue(on(activity, "FailScreenFragment"));
        assertTrue(texts(shown(activity).requireView()).contains(activity.getString(R.string.fail_screen_please_check_connection)));
        api.clearFailures();
        view(activity, R.id.failScreenRetryTextView).performClick();
        assertTrue(on(activity, "AgreementFragment"));
    }
}
