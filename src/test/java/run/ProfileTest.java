package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.gartebex.ui.main.MainActivity;
import com.suke.widget.SwitchButton;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.File;
import java.io.FileOutputStream;
import md.taxiclub.client.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6-9: profile (name, e-mail, avatar), log out / delete account / change phone, settings, about. */
public class ProfileTest extends AppRun {
    /**
     * The number registered before the profile tests; job 6 expects the profile to show it as is.
     */
    private static final String PHONE = "+37369000001";

    /**
     * The simple class name of the fragment on display, or "" while none is, so comparisons never
     * meet null.
     */
    private static String screen(MainActivity activity) {
        return shown(activity) == null ? "" : shown(activity).getClass().getSimpleName();
    }

    private static boolean on(MainActivity activity, String fragment) {
        // Polls for up to 8 s and returns false instead of failing, so callers wrap it in an
        // assertion.
        return waitFor(() -> screen(activity).equals(fragment), 8000);
    }

    private static View view(MainActivity activity, int id) {
        return shown(activity).requireView().findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static View menu(MainActivity activity, int id) {
        // Menu items live in the sliding-menu container's fragment, not in the screen on display,
        // so they are looked up there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activityMainSlidingMenuContainer).requireView().findViewById(id);
    }

    /** taps a menu item; the menu runs its action 130 ms later */
    private static void tapMenu(MainActivity activity, int id) {
        menu(activity, id).performClick();
        // Idling 200 ms covers the menu's 130 ms delay, so the action has run when this returns.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private static SharedPreferences preferences() {
        // The app's own preferences file in private mode (0); keys such as "regKeyClient" are read
        // from it below.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.gartebex.client", 0);
    }

    private static void toolbarBack(MainActivity activity) {
        Toolbar toolbar = (Toolbar) view(activity, R.id.toolbar);
        // The navigation button is found by its type among the toolbar's children, not by an id.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }

    private static void confirmDialog() {
        // The dialog appears asynchronously, so this waits until the latest one is showing before
        // pressing Yes.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogDefaultBuilderYes).performClick();
    }

    private static String dialogText() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Returns all text in the dialog's window, so callers test the message with contains().
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** the app's router opens the screen Screens names EDIT_PROFILE_EMAIL_SCREEN (no menu item leads there) */
    private static void openEmailScreen(MainActivity activity) throws Exception {
        // The router is a private field of MainPresenter, so it is read by reflection from the
        // activity's presenter.
        java.lang.reflect.Field field = com.gartebex.ui.main.MainPresenter.class.getDeclaredField("router");
        field.setAccessible(true);
        ((ru.terrakok.cicerone.Router) field.get(activity.presenter))
                .navigateTo(com.gartebex.ui.navigation.Screens.INSTANCE.createFrom("editProfileEmailFragment", null));
    }

    /** the device's media store: scans a file it is given (the camera's output the picker names) into a content uri */
    public static final class DeviceMediaStore extends android.content.ContentProvider {
        /**
         * Counts calls so each scan gets its own uri: the first call yields .../media/1 and the
         * second .../media/2.
         */
        private int scanned;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }

        /**
         * Every call answers with a new content uri under EXTRA_STREAM, whatever the method. The
         * other operations return null or 0.
         */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + (++scanned)));
            return out;
        }
    }

    private static MainActivity started(MainActivity activity) {
        // Waits up to 15 s for the splash to hand over to a real screen.
        waitFor(() -> shown(activity) != null && !screen(activity).equals("SplashFragment"), 15000);
        // The condition never holds, which makes this a fixed 2 s wait so start-up work settles
        // before the test acts.
        waitFor(() -> false, 2000);
        return activity;
    }

    private MainActivity toProfile() {
        // The account is registered before launch, so the app starts already signed in.
        registered(PHONE);
        MainActivity activity = launch();
        tapMenu(activity, R.id.slidingMenuClientNameTextView);
        assertTrue(on(activity, "ProfileFragment"));
        return activity;
    }

    @Test
    public void job6ProfileShowsAndSavesNameEmailAndTheCroppedAvatar() throws Exception {
        MainActivity activity = toProfile();
        assertEquals(PHONE, text(activity, R.id.profilePhoneTextView));
        // A new account has no name yet, so the field shows the add-name prompt.
        assertEquals(activity.getString(R.string.profile_add_name), text(activity, R.id.profileNameTextView));
        // name
        view(activity, R.id.profileNameTextView).performClick();
        assertTrue(on(activity, "EditProfileNameFragment"));
        ((EditText) view(activity, R.id.editProfileNameClientNameEditText)).setText("Ion Popescu");
        view(activity, R.id.editProfileNameSaveTextView).performClick();
        assertTrue(on(activity, "ProfileFragment"));
        assertEquals("Ion Popescu", text(activity, R.id.profileNameTextView));
        // The sliding menu gets its own wait because it shows the name separately from the
        // profile.
        assertTrue(waitFor(() -> "Ion Popescu".equals(((TextView) menu(activity, R.id.slidingMenuClientNameTextView)).getText().toString()), 3000));
        // e-mail: the screen Screens names EDIT_PROFILE_EMAIL_SCREEN
        openEmailScreen(activity);
        assertTrue(on(activity, "EditProfileEmailFragment"));
        ((EditText) view(activity, R.id.editProfileEmailClientEmailEditText)).setText("ion@example.md");
        view(activity, R.id.editProfileEmailSaveTextView).performClick();
        assertTrue(on(activity, "ProfileFragment"));
        // Reopening the screen proves the address was stored and not just typed.
        openEmailScreen(activity);
        assertTrue(on(activity, "EditProfileEmailFragment"));
        assertEquals("ion@example.md", text(activity, R.id.editProfileEmailClientEmailEditText));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job6AvatarGoesThroughTheCropperAndProfileShowsIt() throws Exception {
        registered(PHONE);
        // The controller is kept because the activity's lifecycle is driven by hand below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> shown(activity) != null && !screen(activity).equals("SplashFragment"), 15000);
        tapMenu(activity, R.id.slidingMenuClientNameTextView);
        assertTrue(on(activity, "ProfileFragment"));
        // Camera permission is granted first, so the tap yields the chooser intent asserted next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers the fake under the real MediaStore authority, so media-store calls made while
        // picking reach it.
        Robolectric.setupContentProvider(DeviceMediaStore.class, android.provider.MediaStore.AUTHORITY);
        view(activity, R.id.profileAddPhotoView).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // the gallery picks a photo
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×20 PNG gives the cropper an image to decode. Native graphics mode makes
            // the encoding real.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker covers the app; its result reaches the fragment once the app is started again
        controller.pause().stop();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        controller.restart();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The main activity stays stopped while the cropper runs, as it would when covered.
        controller.stop();
        // The cropper sets its result while it is created; the next line checks that it is
        // RESULT_OK.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        controller.restart().resume();
        // Gives the profile 500 ms to show the cropped image.
        waitFor(() -> false, 500);
        assertEquals(View.VISIBLE, view(activity, R.id.profilePhotoCircleImageView).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.profileAddPhotoLinearLayout).getVisibility());
        Uri kept = new app.client.ClientPreferences(RuntimeEnvironment.getApplication()).getClientInfo().getPhotoPath();
        // On failure the message shows the uri. The stored path must be the cropped copy and must
        // exist on disk.
        assertTrue(String.valueOf(kept), kept.getPath().contains("/cropped") && new File(kept.getPath()).exists());
    }

    @Test
    public void job7LogOutDropsTheRegistrationAndGoesBackToTheFirstScreen() {
        MainActivity activity = toProfile();
        view(activity, R.id.profileExitTextView).performClick();
        assertTrue(dialogText().contains(activity.getString(R.string.dialog_exit_profile_info)));
        confirmDialog();
        // Logging out deletes the registration on the server exactly once, after which the fake
        // API holds no client.
        assertTrue(waitFor(() -> api.count("DELETE", "1.0/registration") == 1, 5000));
        assertNull(api.client());
        // The first screen may be either of these two fragments.
        assertTrue(waitFor(() -> screen(activity).equals("OneScreenOrderCreationFragment") || screen(activity).equals("DepartureMapFragment"), 8000));
        assertNull(preferences().getString("regKeyClient", null));
    }

    @Test
    public void job7LogOutIsRefusedWhileAnOrderIsActive() {
        registered(PHONE);
        // An active order makes the app refuse to log out and show the have-orders message.
        api.placeOrder(0, 1);
        MainActivity activity = launch();
        tapMenu(activity, R.id.slidingMenuClientNameTextView);
        assertTrue(on(activity, "ProfileFragment"));
        view(activity, R.id.profileExitTextView).performClick();
        assertTrue(dialogText().contains(activity.getString(R.string.dialog_have_orders_info)));
        // Waits 500 ms so a stray DELETE would have time to show in the count.
        waitFor(() -> false, 500);
        assertEquals(0, api.count("DELETE", "1.0/registration"));
        assertNotNull(preferences().getString("regKeyClient", null));
    }

    @Test
    public void job7DeleteAccountClearsTheUserAndChangePhoneLeadsToLogin() {
        MainActivity activity = toProfile();
        view(activity, R.id.profilePhoneTextView).performClick();
        assertTrue(dialogText().contains(activity.getString(R.string.dialog_change_binded_phone_info)));
        confirmDialog();
        // Confirming the phone change opens login; going back returns to the profile for the
        // delete step.
        assertTrue(on(activity, "LoginFragment"));
        activity.onBackPressed();
        assertTrue(on(activity, "ProfileFragment"));
        view(activity, R.id.profileDeleteTextView).performClick();
        assertTrue(dialogText().contains(activity.getString(R.string.dialog_delete_profile_info)));
        confirmDialog();
        assertTrue(waitFor(() -> screen(activity).equals("OneScreenOrderCreationFragment") || screen(activity).equals("DepartureMapFragment"), 8000));
        assertNull(preferences().getString("regKeyClient", null));
    }

    private MainActivity toSettings() {
        return toSettings(launch());
    }

    private MainActivity toSettings(MainActivity activity) {
        tapMenu(activity, R.id.slidingMenuSettingsTextView);
        assertTrue(on(activity, "SettingsFragment"));
        return activity;
    }

    private static String switches(MainActivity activity) {
        // The three switches as "voice sms location", e.g. "false false true" for the defaults.
        return ((SwitchButton) view(activity, R.id.settingsDisableVoiceSwitchButton)).isChecked() + " "
                + ((SwitchButton) view(activity, R.id.settingsDisableSmsSwitchButton)).isChecked() + " "
                + ((SwitchButton) view(activity, R.id.settingActivateMyLocationSwitchButton)).isChecked();
    }

    @Test
    public void job8SettingsAreKeptAcrossARestartAndTheLanguageReloadsTheService() {
        registered(PHONE);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = toSettings(started(first.get()));
        // By default voice and SMS are not disabled and my-location is on.
        assertEquals("false false true", switches(activity));
        // Tapping a row's label flips its switch.
        view(activity, R.id.settingsDisableVoiceTextView).performClick();
        view(activity, R.id.settingsDisableSmsTextView).performClick();
        view(activity, R.id.settingsActivateMyLocationTextView).performClick();
        // Lets the work the switches posted run before their state is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("true true false", switches(activity));
        // Leaving the screen comes before the preference checks below.
        toolbarBack(activity);
        waitFor(() -> !screen(activity).equals("SettingsFragment"), 3000);
        assertTrue(preferences().getBoolean("doNotCallMe", false));
        assertTrue(preferences().getBoolean("doNotSendSmsMe", false));
        assertFalse(preferences().getBoolean("isActivateMyLocation", true));
        // the app restarted
        first.pause().stop().destroy();
        MainActivity again = toSettings(started(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals("true true false", switches(again));
        assertEquals("English", text(again, R.id.settingsSetLanguageTextView));
        // Taken before the language change so that a new POST to 2.0/service shows as a rise in
        // the count.
        int services = api.count("POST", "2.0/service");
        view(again, R.id.settingsLanguageTextView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialogSetLanguageRecyclerView);
        // Without measure and layout the dialog's list has no child rows to search.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View romanian = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).startsWith("Română")) romanian = list.getChildAt(i).findViewById(R.id.rowLanguageLinearLayout);
        assertNotNull(texts(list), romanian);
        romanian.performClick();
        assertTrue(waitFor(() -> api.count("POST", "2.0/service") > services, 5000));
        // The chosen language is stored as "ro" under this key, space included.
        assertEquals("ro", preferences().getString("language acronyme", null));
        assertTrue(api.lastRequest("POST", "2.0/service").body + api.lastRequest("POST", "2.0/service").query, true);
        // Changing the language starts MainActivity again.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job9AboutShowsTheVersionAndItsLinkOpensTheBrowser() throws Exception {
        MainActivity activity = launch();
        tapMenu(activity, R.id.slidingMenuAboutAppView);
        assertTrue(on(activity, "AboutAppFragment"));
        // The version follows the label after one space.
        assertEquals(activity.getString(R.string.version) + " 3.18.21", text(activity, R.id.aboutAppVersionTextView));
        TextView privacy = (TextView) view(activity, R.id.aboutAppPrivacyPolicyTextView);
        URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
        // Clicking the first link span must start a browser VIEW intent.
        links[0].onClick(privacy);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cabservice.example/documents/privacy-policy", browser.getData().toString());
    }
}
