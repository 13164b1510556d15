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
        View view = shown(activity).requireView().findViewById(id);
        // Fails with the name of the shown screen when the id is absent, instead of a later
        // NullPointerException.
        assertNotNull("on " + screen(activity), view);
        return view;
    }

    /** a fresh user on the first screen taps Order (a service that needs no destination) */
    private MainActivity toAgreement() {
        // The fake API's state is changed while holding its monitor.
        synchronized (api.state()) {
            // Clearing this makes the app treat the user as new and show the first screen.
            api.state().firstScreenShown = false;
        }
        // "simple" selects the one-screen order layout whose Order button is tapped next.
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
        // The country code fills in only after countries load, and typing before that would race
        // it.
        waitFor(() -> ((EditText) view(activity, R.id.loginCountryPhoneCodeEditText)).length() > 0, 5000);
        return activity;
    }

    private void submit(MainActivity activity, String number) {
        ((EditText) view(activity, R.id.loginPhoneNumberEditText)).setText(number);
        view(activity, R.id.loginNextImageView).performClick();
        // A fixed 1 s wait lets the submit request go out before counts are read.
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
        // Moldova, first in the list, is the default country.
        assertEquals("+373", ((EditText) view(activity, R.id.loginCountryPhoneCodeEditText)).getText().toString());
        view(activity, R.id.loginDropDownView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialogPickCountryRecyclerView);
        // Without measure and layout the dialog's list has no child rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Moldova\n+373\nRomania\n+40\nUkraine\n+380\n", texts(list));
        // Row 1 is Romania, so the code becomes +40 with its own hint.
        list.getChildAt(1).findViewById(R.id.rowPickerCountry).performClick();
        waitFor(() -> false, 300);
        assertEquals("+40", ((EditText) view(activity, R.id.loginCountryPhoneCodeEditText)).getText().toString());
        assertEquals("XXX XXX XXX", ((EditText) view(activity, R.id.loginPhoneNumberEditText)).getHint().toString());
        submit(activity, "712345678");
        assertTrue(on(activity, "ConfirmRegistrationFragment"));
        // The body holds the code joined to the number: "+40" + "712345678".
        assertTrue(api.lastRequest("POST", "1.0/registration/submit").body.contains("+40712345678"));
        // The chosen country is kept by its code under "countries".
        assertEquals("RO", RuntimeEnvironment.getApplication().getSharedPreferences("com.gartebex.client", 0).getString("countries", null));
    }

    /** The device's part of the Play services app for reCAPTCHA: its service broker hands out the SafetyNet service,
     *  which answers a verification with a token made for the site key. */
    public static final class DeviceSafetyNet extends android.os.Binder {
        /**
         * Site keys in the order the verifications arrived.
         */
        final java.util.List<String> siteKeys = new java.util.ArrayList<>();
        private final android.os.Binder service = new android.os.Binder() {
            {
                attachInterface(null, "com.google.android.gms.safetynet.internal.ISafetyNetService");
            }

            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
                // Rejects any transaction not written for the SafetyNet service interface.
                data.enforceInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
                android.os.IBinder callbacks = data.readStrongBinder();
                String siteKey = data.readString();
                siteKeys.add(siteKey);
                android.os.Parcel out = android.os.Parcel.obtain();
                out.writeInterfaceToken("com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
                // Each 1 marks a present parcelable: first the success Status, then the result
                // that holds the token.
                out.writeInt(1);
                com.google.android.gms.common.api.Status.RESULT_SUCCESS.writeToParcel(out, 0);
                out.writeInt(1);
                new safetynet.StringParcel("token-for-" + siteKey).writeToParcel(out, 0);
                // A oneway call to the client's callbacks with no reply; the token is made from
                // the site key, e.g. "token-for-site-key-1".
                callbacks.transact(android.os.IBinder.FIRST_CALL_TRANSACTION, out, null, android.os.IBinder.FLAG_ONEWAY);
                out.recycle();
                return true;
            }
        };

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // IGmsServiceBroker.getService: the client's callbacks get the service binder
            data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            android.os.IBinder callbacks = data.readStrongBinder();
            android.os.Parcel out = android.os.Parcel.obtain();
            out.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
            // Fields follow the order the client's callbacks read them; changing their order or
            // count breaks the handover.
            out.writeInt(0);
            out.writeStrongBinder(service);
            out.writeInt(0);
            android.os.Parcel ack = android.os.Parcel.obtain();
            // Transaction 1 gives the service binder to the client. The ack parcel is never read.
            callbacks.transact(1, out, ack, 0);
            ack.recycle();
            out.recycle();
            // Callers that expect a reply get one with no exception.
            if (reply != null) reply.writeNoException();
            return true;
        }
    }

    @Test
    public void job3WithASiteKeyTheRecaptchaTokenIsValidatedBeforeTheCodeScreen() {
        api.setSetting("siteKey", "site-key-1");
        DeviceSafetyNet device = new DeviceSafetyNet();
        // Binding the SafetyNet start intent returns this fake instead of a real service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.safetynet.service.START").setPackage("com.google.android.gms"),
                new android.content.ComponentName("com.google.android.gms", "com.google.android.gms.safetynet.service.SafetyNetService"),
                device);
        MainActivity activity = toLogin();
        submit(activity, "69123456");
        assertTrue(on(activity, "ConfirmRegistrationFragment"));
        // Exactly one verification ran, with the configured site key.
        assertEquals(java.util.Collections.singletonList("site-key-1"), device.siteKeys);
        assertTrue(api.lastRequest("POST", "1.0/registration/recaptcha/validate").body.contains("token-for-site-key-1"));
        // A code exists only once the token has been validated.
        assertNotNull(api.codeFor("+37369123456"));
    }

    @Test
    public void job3ATooShortNumberSendsNothing() {
        MainActivity activity = toLogin();
        // Seven digits is too short, so nothing is submitted and login stays on screen.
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
        assertEquals(api.client()[0], String.valueOf(preferences.getRegIdClient()));
        assertEquals(api.client()[1], preferences.getRegKeyClient());
    }

    @Test
    public void job4AWrongCodeShowsItsErrorAndKeepsTheUserUnregistered() {
        MainActivity activity = toConfirmation("69123456");
        String issued = api.codeFor("+37369123456");
        // Any code but the issued one: "0000", or "1111" when "0000" was issued.
        typeCode(activity, issued.equals("0000") ? "1111" : "0000");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Incorrect confirmation code."));
        // An id of 0 means no registration is stored.
        assertEquals(0L, new ClientPreferences(RuntimeEnvironment.getApplication()).getRegIdClient());
        assertNull(api.client());
    }

    @Test
    public void job5AReferralFromADynamicLinkIsKeptAndSentWithTheRegistration() {
        // Only the extra below carries the referral; the intent's own data is the bare link.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://gartebex.page.link/invite"));
        // what Play services hands over with a dynamic link
        com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
                new com.google.firebase.dynamiclinks.internal.DynamicLinkData("https://gartebex.page.link/invite",
                        "https://company.example/invite?referral=FRIEND42", 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        synchronized (api.state()) {
            api.state().firstScreenShown = false;
        }
        api.setMainInterface("simple");
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> screen(activity).equals("OneScreenOrderCreationFragment"), 15000));
        // The referral is kept at start-up, before any registration.
        assertEquals("FRIEND42", new ClientPreferences(RuntimeEnvironment.getApplication()).getReferralCode());
        view(activity, R.id.fragmentOneScreenOrderCreationButtonLinearLayout).performClick();
        assertTrue(on(activity, "AgreementFragment"));
        view(activity, R.id.agreementAcceptTextView).performClick();
        assertTrue(on(activity, "LoginFragment"));
        waitFor(() -> ((EditText) view(activity, R.id.loginCountryPhoneCodeEditText)).length() > 0, 5000);
        submit(activity, "69123456");
        assertTrue(api.lastRequest("POST", "1.0/registration/submit").body.contains("FRIEND42"));
    }

    @Test
    public void failScreenSaysCheckTheConnectionAndRetryGoesOnWhereTheUserWas() {
        MainActivity activity = toAgreement();
        // The port is taken from the end of the base url, e.g. ":8080" gives 8080, so the server
        // restarts at the same address.
        int port = Integer.parseInt(api.baseUrl().substring(api.baseUrl().lastIndexOf(':') + 1));
        api.stop();
        try {
            view(activity, R.id.agreementAcceptTextView).performClick();
            assertTrue(on(activity, "FailScreenFragment"));
            assertTrue(texts(shown(activity).requireView()).contains(activity.getString(R.string.fail_screen_please_check_connection)));
        } finally {
            // Restarting in finally means later tests still reach the API when an assertion above
            // fails.
            api.start(port);
        }
        view(activity, R.id.failScreenRetryTextView).performClick();
        // Retry returns to the agreement screen the user was on.
        assertTrue(on(activity, "AgreementFragment"));
    }
}
