/*
 * Launches the app activity against a local ApiServer and drives input elements through their own
 * views: a contact picker, date and date-interval pickers, a PIN that submits under biometrics, a
 * checkbox, a switch and the profile picture. Pages are opened as a composer tap would, by handing
 * RootController.showView a page of submits, and each element's controller is then fetched by its
 * list position. Results are read back from the card page's submits, from shared preferences or
 * from the requests the server recorded. Because a focused field keeps the main looper busy,
 * waiting runs the looper in fixed time slices instead of until idle.
 */
package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.elements.fecheckbox.FECheckboxController;
import com.quavelia.frontengine.core.elements.fecontactpicker.FEContactPickerController;
import com.quavelia.frontengine.core.elements.fedatepicker.FEDatePickerController;
import com.quavelia.frontengine.core.elements.fedatepickerinterval.FEDatePickerIntervalController;
import com.quavelia.frontengine.core.elements.feswitch.FESwitchController;
import com.quavelia.frontengine.core.elements.mtprofile.MTProfileController;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;
import com.quavelia.frontengine.core.settings.FESettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.TestApp;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.main.MainContentViewHolder;

/**
 * The input elements as the app runs them: the inputs card, the left panel and main's profile,
 * each element's own views driven, and what the stand-in server receives.
 */
@RunWith(RobolectricTestRunner.class)
public class InputElementsTest {

    private ApiServer server;
    /**
     * Settings from TestApp bound to this server; a test writes flags into it before opening a
     * page.
     */
    private FESettings settings;
    private MEMainActivity activity;
    private RootController root;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        // Settings are pointed at the server before launch so the first page loads from it.
        settings = TestApp.settings(server);
        activity = TestApp.launch();
        root = activity.rootController;
        // Waiting for the onboarding list's adapter means the first page has loaded before any
        // test opens another.
        await(() -> root.onboardView.binding.recyclerView.getAdapter() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Asks for the page in a view as a composer tap does; the list once it shows the page. */
    private RecyclerView open(String transition, String uri) throws InterruptedException {
        // The four submits mimic a composer tap: feTransition names where the page goes ("card" or
        // "left") and nextPageURI the page to load, and showView is called as if from main.
        FEPage page = new FEPage();
        page.submits = new ArrayList<>();
        page.submits.add(new FEPageSubmit("feSubmitView", "contentView", ""));
        page.submits.add(new FEPageSubmit("feTransition", transition, ""));
        page.submits.add(new FEPageSubmit("feComposerContext", "nextPage", ""));
        page.submits.add(new FEPageSubmit("nextPageURI", uri, ""));
        root.showView(page, "main");
        // The left panel is checked by its page and adapter; any other transition is taken to end
        // on the card view, which is matched by its URI.
        if (transition.equals("left")) {
            await(() -> root.leftView.page != null && root.leftView.binding.recyclerView.getAdapter() != null);
            return root.leftView.binding.recyclerView;
        }
        // Waiting on the URI and not just an adapter avoids taking the list of a card page shown
        // earlier.
        await(() -> shown(uri) && root.cardView.binding.recyclerView.getAdapter() != null);
        return root.cardView.binding.recyclerView;
    }

    private boolean shown(String uri) {
        // Each step is null-checked so the check can run before anything has loaded; the URI is
        // compared exactly.
        return root.cardView.page != null && root.cardView.page.header != null && uri.equals(root.cardView.page.header.URI);
    }

    /** The controller of the element at the position, scrolled into view and laid out. */
    @SuppressWarnings("unchecked")
    private static <T> T element(RecyclerView list, int position) {
        // The list only binds holders for laid-out positions, so it is scrolled and the looper run
        // first; otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        settle();
        // The cast to T is unchecked, so a wrong position shows up as a ClassCastException at the
        // caller's assignment.
        return (T) ((MainContentViewHolder) list.findViewHolderForAdapterPosition(position)).controller;
    }

    /** As TestApp.await, with the looper run by time: a focused field's cursor keeps idle() busy. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms of wall time for up to 20 s, advancing the looper 50 ms between
        // checks, and fails with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
        }
    }

    /** Runs the main looper for 50 ms of its clock (dialog buttons answer through it). */
    private static void settle() {
        // idleFor advances the paused looper's clock and runs whatever falls due, so posts delayed
        // by up to 50 ms run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private String value(String key) {
        // Reads the submit from the page on the card view, so a page must have been opened there
        // first.
        return root.cardView.page.getSubmit(key).value;
    }

    /** A tap as the user makes it: the touch reaches the view before the click. */
    private static void touchAndClick(View view) {
        // An ACTION_DOWN at (1, 1) comes first, so code that tells user changes from programmatic
        // ones by a preceding touch sees this click as the user's.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.performClick();
    }

    @Test
    public void aPickedContactFillsTheFieldAndIsSubmitted() throws Exception {
        FEContactPickerController contact = element(open("card", "inputs@/api/inputs"), 1);
        contact.binding.pickerIcon.performClick();
        ShadowActivity.IntentForResult picking = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must start an activity for result with request code 1001 over the
        // phone-number content URI.
        assertEquals(1001, picking.requestCode);
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, picking.intent.getData());
        Uri picked = Uri.parse("content://com.android.contacts/data/7");
        // The fake cursor has one row: moveToNext is true only on its first call, when row goes
        // from -1 to 0, and every column reads the same number.
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            private int row = -1;
            @Override public boolean moveToNext() { return ++row == 0; }
            @Override public String getString(int column) { return "069111222"; }
            @Override public void close() { }
        });
        // Delivering the result with the picked URI makes the controller query the resolver, which
        // answers from the cursor above.
        shadowOf(activity).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("069111222", contact.binding.inputEditText.getText().toString());
        assertEquals("069111222", value("contact"));
    }

    /** Opens the dialog the tap shows and confirms the given date in it. */
    private static void pickDate(View area, int year, int month, int day) {
        area.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so (2026, 2, 5) is 5 March 2026, stored as
        // "5-3-2026".
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the positive button's callback store the date before the value
        // is read.
        settle();
    }

    @Test
    public void datesArePickedInDialogsWithinTheirLimits() throws Exception {
        RecyclerView list = open("card", "inputs@/api/inputs");
        FEDatePickerController date = element(list, 2);
        pickDate(date.binding.clickOverlay, 2026, 2, 5);
        assertEquals("5-3-2026", value("date"));

        FEDatePickerIntervalController period = element(list, 3);
        assertEquals("Kraj", period.binding.dateRightTitle.getText().toString());
        // The right-hand dialog has the right-hand limits.
        period.binding.dateRightClickArea.performClick();
        DatePickerDialog right = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The maximum is held in epoch milliseconds and is formatted here to compare with the
        // right-hand limit the page sets.
        assertEquals("20-12-2027", android.text.format.DateFormat.format("dd-MM-yyyy", right.getDatePicker().getMaxDate()).toString());
        // Dismissed without confirming, so the period's value is left unchanged.
        right.dismiss();
        // A start in another month moves the end to that month's last day.
        pickDate(period.binding.dateLeftClickArea, 2026, 1, 3);
        // Month 1 is February: a start of 3 Feb 2026 pulls the end to 28 Feb, the last day of that
        // non-leap February. The picked day is written unpadded and the moved one padded.
        assertEquals("3-2-2026,28-02-2026", value("period"));
        // An end in another month moves the start to that month's first day, no earlier than the minimum.
        pickDate(period.binding.dateRightClickArea, 2026, 0, 15);
        // Month 0 is January: an end of 15 Jan would move the start to 1 Jan, but the start
        // minimum lifts it to 10 Jan.
        assertEquals("10-01-2026,15-1-2026", value("period"));
        // ... and a start's month end no later than the right-hand maximum.
        pickDate(period.binding.dateLeftClickArea, 2027, 11, 5);
        // Month 11 is December 2027: the month end, 31 Dec, is capped by the right-hand maximum of
        // 20 Dec 2027.
        assertEquals("5-12-2027,20-12-2027", value("period"));
        // December of another year is another month.
        pickDate(period.binding.dateRightClickArea, 2026, 11, 15);
        // Both dates fall in December, yet the years differ, so the start moves to 1 December
        // 2026.
        assertEquals("01-12-2026,15-12-2026", value("period"));
        // Without a start minimum or an end maximum, nothing is clamped.
        FEDatePickerIntervalController span = element(list, 13);
        pickDate(span.binding.dateRightClickArea, 2026, 0, 5);
        assertEquals("01-01-2026,5-1-2026", value("span"));
        pickDate(span.binding.dateLeftClickArea, 2027, 11, 5);
        // With no end maximum, a December 2027 start moves the end to the full month end, 31
        // December.
        assertEquals("5-12-2027,31-12-2027", value("span"));
    }

    @Test
    public void withBiometricsOnThePinSendsItsOverrideOnFirstRender() throws Exception {
        // Set before the page opens, so the PIN sees biometrics on at its first render.
        settings.putBoolean("biometrics", true);
        // Only scrolling to position 11 is needed: binding the PIN sends the override, which loads
        // the sent page.
        open("card", "inputs@/api/inputs").scrollToPosition(11);
        await(() -> shown("sent@/api/sent"));
        // Exactly one request shows the override is sent once, not on each bind.
        assertEquals(1, server.requestsTo("/api/sent").size());
    }

    @Test
    public void userTogglesSubmitAndProgrammaticOnesDoNot() throws Exception {
        RecyclerView list = open("card", "inputs@/api/inputs");
        FECheckboxController check = element(list, 0);
        // Programmatic setChecked calls must leave the submit alone, so after a true/false pair it
        // reads "false".
        check.binding.feCheckboxCheck.setChecked(true);
        check.binding.feCheckboxCheck.setChecked(false);
        assertEquals("false", value("agree"));
        // Only a click preceded by a touch counts as the user's, and it stores "true".
        touchAndClick(check.binding.feCheckboxCheck);
        assertEquals("true", value("agree"));

        RecyclerView left = open("left", "left@/api/left");
        FESwitchController notify = element(left, 2);
        notify.switchView.setChecked(true);
        notify.switchView.setChecked(false);
        touchAndClick(notify.switchView);
        await(() -> server.requestsTo("/api/left/notifications").size() > 0);
        // Waiting for the first request and then asserting exactly one rules out the earlier
        // programmatic toggles having posted.
        assertEquals(1, server.requestsTo("/api/left/notifications").size());
        // The request carries the switch's new state in its notifications parameter.
        assertEquals("true", server.requestsTo("/api/left/notifications").get(0).params.get("notifications"));
    }

    @Test
    public void theProfilePictureIsPickedScaledStoredRoundAndRemoved() throws Exception {
        MTProfileController profile = element(open("card", "main@/api/main"), 0);
        profile.binding.imgAvatar.performClick();
        // The avatar opens a dialog whose pick button starts an image picker with request code
        // 1002.
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_image_button).performClick();
        ShadowActivity.IntentForResult picking = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, picking.requestCode);

        // A 400 by 200 photo, a 2:1 ratio, is encoded to PNG at full quality and served under a
        // media URI for the controller to read.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/external/images/media/3");
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(image));

        // The picked image is kept as Base64 text under profileImage in the app's shared
        // preferences.
        String stored = activity.getSharedPreferences("MojTelenor", 0).getString("profileImage", null);
        assertNotNull(stored);
        byte[] bytes = android.util.Base64.decode(stored, android.util.Base64.DEFAULT);
        Bitmap scaled = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Scaling keeps the aspect ratio and sets the height to the avatar's width: a 100 px
        // avatar gives a 200 by 100 bitmap.
        int side = profile.binding.imgAvatar.getWidth();
        assertEquals(side, scaled.getHeight());
        assertEquals(2 * side, scaled.getWidth());
        // With a picture set, the initials are hidden; removing the picture clears the preference
        // and shows them again.
        assertEquals(View.INVISIBLE, profile.binding.tvInitials.getVisibility());

        profile.binding.imgAvatar.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_image_button).performClick();
        assertNull(activity.getSharedPreferences("MojTelenor", 0).getString("profileImage", null));
        assertEquals(View.VISIBLE, profile.binding.tvInitials.getVisibility());
    }
}
