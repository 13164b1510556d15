package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static run.UserSteps.*;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartebex.ui.main.MainActivity;
import com.gartebex.ui.scanQrCode.ScanQrCodeActivity;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.math.BigDecimal;
import md.taxiclub.client.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 38 (join the loyalty programme), 39 (the programme from the menu, share), 40 (history, info),
 *  41 (the referral QR code), 42 (promo codes); the rejected code and the promo input filter. */
public class BonusesTest extends AppRun {
    private MainActivity start() {
        registered("+37369000038");
        // Set before launch, so the app reads it on start.
        api.state().firstScreenShown = true;
        return launch();
    }

    private MainActivity joined() {
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuClientBonusLinerLayout);
        ((EditText) view(activity, R.id.bonusesRegistrationReferralCodeEditText)).setText("FRIEND1");
        // Joining sends the typed code to the loyalty programme.
        tap(activity, R.id.bonusesRegistrationButtonTextView);
        return activity;
    }

    /** the referral code as the VIP screen shows it, its characters spaced */
    private static String referralCode(MainActivity activity) {
        // The code is shown spaced out: "G  B  X  7" becomes "GBX7". Null if no line starts that
        // way.
        for (String line : screenTexts(activity).split("\n")) if (line.startsWith("G  B")) return line.replace(" ", "");
        return null;
    }

    private static String sharedText(MainActivity activity) {
        // Takes the next started activity off the queue, so each share is read once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void joinWithATypedCodeShowsTheProgramme() {
        MainActivity activity = joined();
        // The code goes in the body as a quoted JSON string.
        assertTrue(api.lastRequest("POST", "1.0/loyalty-program").body.contains("\"FRIEND1\""));
        assertEquals("ext-bonus-referral-vip", api.state().loyaltyType);
        assertEquals("BonusesTypeVipFragment", screen(activity));
        String shown = screenTexts(activity);
        assertTrue(shown, shown.contains("20\n") && referralCode(activity).startsWith("GB"));
    }

    @Test
    public void joinWithAScannedCode() {
        // Granted before start so the scanner activity can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuClientBonusLinerLayout);
        tap(activity, R.id.bonusesRegistrationQrCodeImageView);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
        // the camera's part: the barcode detector hands the activity a decoded code
        SparseArray<Barcode> found = new SparseArray<>();
        Barcode code = new Barcode();
        code.displayValue = "https://gartebex.example/invite/FRIEND1";
        found.put(0, code);
        // Hands the scanner one decoded code, as the camera's detector would. The scanner finishes
        // on it.
        scanner.receiveDetections(new Detector.Detections<>(found, new Frame.Metadata(), true));
        assertTrue(scanner.isFinishing());
        // The scanner's result is passed back to MainActivity by hand.
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle(500);
        // Only the part after the last '/' reaches the field: ".../invite/FRIEND1" gives
        // "FRIEND1".
        assertEquals("FRIEND1", ((EditText) view(activity, R.id.bonusesRegistrationReferralCodeEditText)).getText().toString());
        tap(activity, R.id.bonusesRegistrationButtonTextView);
        assertTrue(api.lastRequest("POST", "1.0/loyalty-program").body.contains("\"FRIEND1\""));
        assertEquals("BonusesTypeVipFragment", screen(activity));
    }

    @Test
    public void rejectedCodeShowsTheError() {
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuClientBonusLinerLayout);
        ((EditText) view(activity, R.id.bonusesRegistrationReferralCodeEditText)).setText("NOPE");
        tap(activity, R.id.bonusesRegistrationButtonTextView);
        assertTrue(api.lastRequest("POST", "1.0/loyalty-program").body.contains("\"NOPE\""));
        // A rejected code leaves the loyalty type unset.
        assertNull(api.state().loyaltyType);
        assertEquals("FailScreenFragment", screen(activity));
        assertTrue(screenTexts(activity).contains(activity.getString(R.string.fail_screen_something_went_wrong)));
    }

    @Test
    public void menuOpensTheBasicProgrammeAndSharesTheInvitation() {
        MainActivity activity = start();
        // Changed after launch; the bonus screen reads the state when opened.
        api.state().loyaltyType = "basic-bonus";
        api.state().bonuses = new BigDecimal("12.50");
        menuItem(activity, R.id.slidingMenuClientBonusLinerLayout);
        assertEquals("BonusesTypeBasicFragment", screen(activity));
        String shown = screenTexts(activity);
        // 12.50 is shown as two texts, "12" and "50".
        assertTrue(shown, shown.contains("12\n") && shown.contains("50\n"));
        tap(activity, R.id.inviteFriendsButtonConstraintLayout);
        assertTrue(sharedText(activity).startsWith("Ride with GarteBex, code GB"));
    }

    @Test
    public void menuOpensTheVipProgrammeAndSharesTheReferralCode() {
        MainActivity activity = start();
        api.state().loyaltyType = "ext-bonus-referral-vip";
        api.state().bonuses = new BigDecimal("7.25");
        api.state().friends = 3;
        menuItem(activity, R.id.slidingMenuClientBonusLinerLayout);
        assertEquals("BonusesTypeVipFragment", screen(activity));
        String shown = screenTexts(activity);
        // 7.25 shows as "7" and "25", and the 3 friends as "3".
        assertTrue(shown, shown.contains("7\n") && shown.contains("25\n") && shown.contains("3\n"));
        String code = referralCode(activity);
        tap(activity, R.id.inviteFriendsButtonConstraintLayout);
        assertTrue(sharedText(activity).contains(code));
    }

    @Test
    public void bonusHistoryByDayAndProgrammeInfo() {
        MainActivity activity = joined();
        tap(activity, R.id.bonusesTypeVipHistoryTextView);
        assertEquals("BonusHistoryFragment", screen(activity));
        // Exactly one fetch of the history grouped by day.
        assertTrue(api.count("GET", "1.2/loyalty-program/transactions/by-day") == 1);
        String shown = screenTexts(activity);
        assertTrue(shown, shown.contains("+20") && shown.contains("December"));
        // Back to the programme screen before opening the info.
        activity.onBackPressed();
        settle(1500);
        tap(activity, R.id.bonusesTypeVipInfoImageView);
        assertEquals("BonusInfoFragment", screen(activity));
        assertEquals(3, ((RecyclerView) view(activity, R.id.bonusInfoRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void qrCodeCarriesTheReferralCode() throws Exception {
        MainActivity activity = joined();
        String code = referralCode(activity);
        tap(activity, R.id.bonusesTypeVipQrCodeImageView);
        assertEquals("QrCodeGenerateFragment", screen(activity));
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view(activity, R.id.generateQrCodeImageView)).getDrawable()).getBitmap();
        // Pixels are read row by row, width times height of them.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads the code back from the pixels, and throws if it finds none.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // the scanner keeps what follows the last '/': the referral code
        assertTrue(read, read.endsWith("/" + code));
    }

    @Test
    public void promoCodeIsActivatedAndItsAmountShown() {
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuPromoTextView);
        assertEquals("PromoCodeFragment", screen(activity));
        ((EditText) view(activity, R.id.fragmentPromoCodeEnterPromoEditText)).setText("PROMO10");
        tap(activity, R.id.fragmentPromoCodeEnterPromoButton);
        assertTrue(api.lastRequest("POST", "1.0/promo-code-activations").body.contains("\"PROMO10\""));
        assertTrue(api.state().activatedPromoCodes.contains("PROMO10"));
        String shown = dialogTexts();
        assertTrue(shown, shown.contains(activity.getString(R.string.success_promo)) && shown.contains("10"));
    }

    @Test
    public void unknownPromoCodeShowsTheError() {
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuPromoTextView);
        ((EditText) view(activity, R.id.fragmentPromoCodeEnterPromoEditText)).setText("UNKNOWN1");
        tap(activity, R.id.fragmentPromoCodeEnterPromoButton);
        // One activation attempt, with no retry.
        assertEquals(1, api.count("POST", "1.0/promo-code-activations"));
        assertTrue(dialogTexts().contains(activity.getString(R.string.invalid_promo_code)));
    }

    @Test
    public void promoInputKeepsOutWhatIsNotLatinLettersDigitsOrSpaces() {
        MainActivity activity = start();
        menuItem(activity, R.id.slidingMenuPromoTextView);
        EditText input = view(activity, R.id.fragmentPromoCodeEnterPromoEditText);
        // "pro-mo 10!Ж_" keeps "promo 10": the hyphen, '!', the Cyrillic letter and '_' are
        // dropped, and case is kept.
        input.setText("pro-mo 10!Ж_");
        assertEquals("promo 10", input.getText().toString());
    }
}
