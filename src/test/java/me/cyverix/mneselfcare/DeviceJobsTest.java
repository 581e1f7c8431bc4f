/*
 * Runs the device and Play services jobs against a local ApiServer. open() stores the auth flow
 * and the /api/device endpoint in the settings, launches the activity and waits for the "Pošalji
 * dokument" button. Views are found by their exact text or by type in depth-first order, and each
 * click idles the main looper. Each test then supplies the device's answer through Robolectric
 * shadows and checks the requests the server received and the text of RootController.dialog. The
 * review test swaps in ShadowReviewManagerFactory through @Config, so the app gets the counting
 * PlayReview.
 */
package me.cyverix.mneselfcare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.biometrics.BiometricManager;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.quavelia.frontengine.core.elements.common.FELocation;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.settings.FESettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.ui.RootController;

/**
 * The device and Play services jobs from the start, on the stand-in server's page /api/device. Each
 * test plays only the device's or Play's part: the permission answer, a location fix handed to the
 * app's LocationCallback, Play services accepting the SMS Retriever call and the SMS_RETRIEVED
 * broadcast, the biometric hardware and prompt, Play's review manager, a picked file.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private ApiServer server;
    private MEMainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server on a free port, so request and upload lists start empty.
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app on the device page (the auth flow setting points the start at it). */
    private void open() throws Exception {
        // The settings are written before launch because the app reads them when it starts.
        FESettings settings = TestApp.settings(server);
        settings.putBoolean("authFlow", true);
        settings.putString("endpoint", "/api/device");
        activity = TestApp.launch();
        TestApp.await(() -> find(activity.rootController.onboardView.layout, "Pošalji dokument") != null);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null. contentEquals compares a CharSequence, so styled text matches too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * skip is a zero-based index into every view of the type, in depth-first pre-order. For
     * example, skip 5 is the sixth EditText. Fewer matches than skip + 1 throws
     * IndexOutOfBoundsException.
     */
    private static <T extends View> T findType(View view, Class<T> type, int skip) {
        List<View> all = new ArrayList<>();
        collect(view, type, all);
        return type.cast(all.get(skip));
    }

    /**
     * A matching view is added before its children, so an enclosing match comes before any match
     * inside it.
     */
    private static void collect(View view, Class<?> type, List<View> all) {
        if (type.isInstance(view)) {
            all.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, all);
            }
        }
    }

    private void click(String text) {
        find(activity.rootController.onboardView.layout, text).performClick();
        // Idling the main looper runs the work the click posted before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the message dialog in front, or null while another dialog is. */
    private static String dialogText() {
        // null when the dialog in front has no i_title view.
        TextView title = RootController.dialog.findViewById(R.id.i_title);
        return title == null ? null : title.getText().toString();
    }

    /** The user answers the permission dialog the app asked for. */
    private void answerPermission(int result) {
        // Robolectric records the permission request as an activity started for result with
        // request code 100. Taking it consumes it, so each answer pairs with one request.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Both fine and coarse are granted to the shadow application so later permission
            // checks pass. A denial leaves them ungranted.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // The answer arrives as a result intent carrying the platform's permission-request extras,
        // the names and the results, with the single fine-location entry.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void locationPopupAsksForThePermissionAndGoesOnWhateverTheAnswer() throws Exception {
        // Set before the app starts. The 42.1 latitude checked after the grant comes from this
        // fix.
        ShadowPlayServices.lastFix = fix(42.1, 19.1);
        open();

        click("Prodavnice u blizini");
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Nothing is submitted while the permission question is still open.
        assertTrue(server.requestsTo("/api/device/near").isEmpty());
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("Za sortiranje po blizini neophodno je da dozvolite lokaciju u podešavanju uređaja", dialogText());
        // Even after a denial, a message is shown and the submit is still sent once.
        TestApp.await(() -> server.requestsTo("/api/device/near").size() == 1);

        // Asked again, the user allows: the last location is read and the submit goes on.
        click("Prodavnice u blizini");
        answerPermission(PackageManager.PERMISSION_GRANTED);
        TestApp.await(() -> server.requestsTo("/api/device/near").size() == 2);
        assertEquals(42.1, FELocation.latitude, 0);
        // The fused provider hands a fix to the callback the app registered.
        activity.locationListener.onLocationResult(LocationResult.create(Collections.singletonList(fix(42.441, 19.262))));
        assertEquals(42.441, FELocation.latitude, 0);
        assertEquals(19.262, FELocation.longitude, 0);

        // With the permission held, nothing is asked and the submit goes on.
        click("Prodavnice u blizini");
        // null means no new permission request was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        TestApp.await(() -> server.requestsTo("/api/device/near").size() == 3);
        // The extra wait catches a duplicate submit arriving late; the count must stay at 3.
        Thread.sleep(300);
        assertEquals(3, server.requestsTo("/api/device/near").size());
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    @Test
    public void theRetrievedSmsFillsTheCodeFieldsWhichSubmitTheCode() throws Exception {
        open();
        // Play services, the sender, holds the retriever's send permission.
        shadowOf(activity.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // The six-digit code in the message is 482913. It is spread over six code fields and then
        // sent as the query.
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "MNE: vas kod za potvrdu broja je 482913\nFA+9qCX9VSu");
        activity.sendBroadcast(sms);

        TestApp.await(() -> server.requestsTo("/api/device/otp").size() == 1);
        assertEquals("code=482913", server.requestsTo("/api/device/otp").get(0).query);
        // The first field (index 0) holds "4" and the sixth (index 5) holds "3", the first and
        // last digits of 482913.
        assertEquals("4", findType(activity.rootController.onboardView.layout, EditText.class, 0).getText().toString());
        assertEquals("3", findType(activity.rootController.onboardView.layout, EditText.class, 5).getText().toString());
    }

    private void tapSwitch() {
        CompoundButton toggle = findType(activity.rootController.onboardView.layout, CompoundButton.class, 0);
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void biometricsAreSwitchedOnOnlyWithHardwareAndThePromptGuardsTheSubmit() throws Exception {
        open();
        // No biometric hardware: the switch says so and stays off.
        ShadowBiometricManager hardware = Shadow.extract(activity.getSystemService(BiometricManager.class));
        // With no authentication possible, tapping the switch shows the "not supported" message
        // and the biometrics setting stays false.
        hardware.setCanAuthenticate(false);
        tapSwitch();
        assertEquals("Biometrija nije podržana", dialogText());
        assertFalse(FrontEngine.instance.settings.getBoolean("biometrics"));

        hardware.setCanAuthenticate(true);
        tapSwitch();
        assertTrue(FrontEngine.instance.settings.getBoolean("biometrics"));

        click("Otključaj");
        // A failed scan only shows "Neuspešno skeniranje". The hardware error that follows shows
        // "not supported", and neither sends /api/device/secure.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Neuspešno skeniranje", dialogText());
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE, "hw");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Biometrija nije podržana", dialogText());
        assertTrue(server.requestsTo("/api/device/secure").isEmpty());

        click("Otključaj");
        // Only a successful prompt lets the unlock submit reach the server.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestApp.await(() -> server.requestsTo("/api/device/secure").size() == 1);
    }

    /** Play's review manager, counting the flows it is asked for and launches. */
    public static class PlayReview extends FakeReviewManager {
        /**
         * The counters are static so the test can read what the factory-made instance recorded.
         */
        static int requests;
        static int launches;

        PlayReview() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            requests++;
            return super.requestReviewFlow();
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
            launches++;
            return super.launchReviewFlow(activity, reviewInfo);
        }
    }

    @Implements(ReviewManagerFactory.class)
    public static class ShadowReviewManagerFactory {
        @Implementation
        public static ReviewManager create(android.content.Context context) {
            return new PlayReview();
        }
    }

    @Test
    @Config(shadows = ShadowReviewManagerFactory.class)
    public void inAppReviewAsksPlayOnceAndLaunchesTheFlow() throws Exception {
        open();
        // Two taps on the rating button still give a single request and a single launch.
        click("Ocijenite aplikaciju");
        click("Ocijenite aplikaciju");
        assertEquals(1, PlayReview.requests);
        assertEquals(1, PlayReview.launches);
    }

    @Test
    public void aPickedFileIsUploadedWhileTheLoadingViewShowsAndItsOutcomeIsShown() throws Exception {
        open();
        RootController root = activity.rootController;
        byte[] pdf = "%PDF-1.4 racun".getBytes("UTF-8");
        Uri document = Uri.parse("content://downloads/racun.pdf");
        // Registering the stream lets the app read these bytes when it opens the URI through the
        // content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(pdf));

        click("Pošalji dokument");
        // The camera button starts a pick with request code 1004, and the result hands back the
        // PDF URI.
        RootController.dialog.findViewById(R.id.i_btn_camera).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1004, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        // Checked right after the result is delivered: the loading view shows while the upload is
        // running.
        assertEquals(View.VISIBLE, root.loadingView.getVisibility());

        TestApp.await(() -> root.loadingView.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.upload_pdf_ok), dialogText());
        ApiServer.Upload upload = server.uploads.get(0);
        assertEquals("/api/device/upload", upload.path);
        // The server records the uploaded name as "document.pdf", not the "racun.pdf" from the
        // URI.
        assertEquals("document.pdf", upload.fileName);
        assertArrayEquals(pdf, upload.data);

        // An image the server refuses.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 ARGB bitmap compressed to PNG gives real image bytes to upload.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/slika.png");
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // failWith makes the server answer with status 500, so the second upload is refused.
        server.failWith = 500;
        click("Pošalji dokument");
        RootController.dialog.findViewById(R.id.i_btn_gallery).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery button uses request code 1003.
        assertEquals(1003, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        TestApp.await(() -> activity.getString(R.string.upload_picture_error).equals(dialogText()));
        assertEquals(View.GONE, root.loadingView.getVisibility());
        // Both uploads reached the server, and the refused one still hid the loading view.
        assertEquals(2, server.requestsTo("/api/device/upload").size());
    }
}
