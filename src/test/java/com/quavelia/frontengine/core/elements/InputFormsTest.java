/*
 * Drives the inputs card's dropdowns, dropdown group, radio group, time picker and code fields,
 * plus the left panel's language and theme pickers, through their views as a user would. Each test
 * gets a fresh local ApiServer and an ElementPages app in the light theme with the inputs page
 * open on the card view. Values are read back from the card page's submits or from the requests
 * the server recorded. The last test fills several fields, taps the submit element and its confirm
 * dialog, and checks both the request and the page the server answers with.
 */
package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.elements.fedropdown.FEDropdownController;
import com.quavelia.frontengine.core.elements.fedropdowngroup.FEDropdownGroupController;
import com.quavelia.frontengine.core.elements.feradiobuttongroup.FERadioButtonGroupController;
import com.quavelia.frontengine.core.elements.felangpicker.FELangPickerController;
import com.quavelia.frontengine.core.elements.fetimepicker.FETimePickerController;
import com.quavelia.frontengine.core.elements.mtdarkmodeswitch.MTDarkModeSwitchController;
import com.quavelia.frontengine.core.elements.mtmac.MTMacController;
import com.quavelia.frontengine.core.elements.mtotp.MTOtpController;
import com.quavelia.frontengine.core.elements.mtpin.MTPinController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.TestApp;
import me.cyverix.mneselfcare.ui.RootController;

/** The inputs card's pickers and code fields driven as the user drives them, and what they store and send. */
@RunWith(RobolectricTestRunner.class)
public class InputFormsTest {

    private ApiServer server;
    private ElementPages app;
    /**
     * The inputs list, opened once per test in start; element positions below index into it.
     */
    private RecyclerView inputs;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        app = new ElementPages(server, true, "light");
        inputs = app.open("inputs@/api/inputs", "card");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String value(String key) {
        // Reads the submit of that key on the card page, so it reflects whatever the element last
        // stored.
        return app.root.cardView.page.getSubmit(key).value;
    }

    /** Picks the entry at the position from the field's open list, as a tap on it does. */
    private static void pick(AutoCompleteTextView field, int position) throws ReflectiveOperationException {
        // A click must already have opened the list; otherwise the test fails here before any
        // pick.
        assertTrue(field.isPopupShowing());
        // The popup is reached through AutoCompleteTextView's private mPopup field, so
        // performItemClick goes through the same item-click path as a tap on a row.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(field)).performItemClick(position);
        ElementPages.settle();
    }

    /** Types the text key by key into whichever field has the focus, as the keyboard does. */
    private static void type(View window, String text) {
        for (char key : text.toCharArray()) {
            ((EditText) window.getRootView().findFocus()).append(String.valueOf(key));
            ElementPages.settle();
        }
    }

    /** Types the code from the first field on: nothing is stored until its last key, then the whole code is. */
    private void assertSubmittedOnlyOnceComplete(EditText first, String code, String key) {
        assertTrue(first.requestFocus());
        // All but the last character are typed first and the value must still be empty: "1234"
        // types "123" and expects "", then "4" and expects "1234".
        type(first, code.substring(0, code.length() - 1));
        assertEquals("", value(key));
        type(first, code.substring(code.length() - 1));
        assertEquals(code, value(key));
    }

    /** Sets the time in the dialog the field opens and confirms it. */
    private static String pickTime(FETimePickerController time, int hour, int minute) {
        time.binding.clickView.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes 24-hour values, and the field's text is read only after settling lets
        // the positive button's callback run.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ElementPages.settle();
        return time.binding.timeTextView.getText().toString();
    }

    @Test
    public void aDropdownOpensFromItsFieldAndOverlayAndStoresThePickedKey() throws Exception {
        FEDropdownController plan = app.element(inputs, 4);
        // The field starts showing the label of the preselected entry.
        assertEquals("Smart M", plan.binding.dropdownInput.getText().toString());
        plan.binding.clickOverlay.performClick();
        // Entry 2 shows "Smart L" but is stored by its key "l", not its label.
        pick(plan.binding.dropdownInput, 2);
        assertEquals("Smart L", plan.binding.dropdownInput.getText().toString());
        assertEquals("l", value("plan"));
        // A down and an up 10 ms apart on the field itself also open the list, as a tap does.
        plan.binding.dropdownInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        plan.binding.dropdownInput.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        pick(plan.binding.dropdownInput, 0);
        assertEquals("s", value("plan"));
    }

    @Test
    public void pickingAMasterEntryRefreshesTheSlaveListAndSubmitsBoth() throws Exception {
        FEDropdownGroupController place = app.element(inputs, 5);
        assertEquals("Centar", place.binding.slaveDropdown.getText().toString());
        assertEquals("pg1", value("shop"));
        place.binding.masterClickArea.performClick();
        pick(place.binding.masterDropdown, 1);
        // Picking master entry 1 reloads the slave with that city's single shop and selects it, so
        // both city and shop are submitted.
        assertEquals(1, place.binding.slaveDropdown.getAdapter().getCount());
        assertEquals("Trg", place.binding.slaveDropdown.getText().toString());
        assertEquals("nk", value("city"));
        assertEquals("nk1", value("shop"));
        place.binding.masterClickArea.performClick();
        pick(place.binding.masterDropdown, 0);
        place.binding.slaveClickArea.performClick();
        pick(place.binding.slaveDropdown, 1);
        // Back on the first city the slave has two shops again, and picking the second stores
        // "pg2".
        assertEquals(2, place.binding.slaveDropdown.getAdapter().getCount());
        assertEquals("pg", value("city"));
        assertEquals("pg2", value("shop"));
        // With no city, a typed shop is not taken; typing filters the list, whose row shows the entry
        // it picks; a city with no shops empties the slave.
        place.binding.masterDropdown.setText("");
        // With the master cleared, typed slave text is not accepted and the stored shop stays
        // "pg2".
        place.binding.slaveDropdown.setText("Centar");
        assertEquals("pg2", value("shop"));
        assertTrue(place.binding.masterDropdown.requestFocus());
        type(place.binding.masterDropdown, "Bud");
        // Filtering finishes asynchronously, so the adapter count is polled until one match is
        // left.
        TestApp.await(() -> place.binding.masterDropdown.getAdapter().getCount() == 1);
        // The row view is built straight from the adapter, with the list as parent, to check which
        // label it shows.
        View row = place.binding.masterDropdown.getAdapter().getView(0, null, inputs);
        assertEquals("Budva", ((TextView) row.findViewById(com.quavelia.frontengine.core.R.id.BasicTextView)).getText().toString());
        place.binding.masterClickArea.performClick();
        pick(place.binding.masterDropdown, 0);
        assertEquals("bd", value("city"));
        // The chosen city has no shops, so the slave list is empty and its text cleared.
        assertEquals(0, place.binding.slaveDropdown.getAdapter().getCount());
        assertEquals("", place.binding.slaveDropdown.getText().toString());
    }

    @Test
    public void aRadioPickIsStored() throws Exception {
        FERadioButtonGroupController payment = app.element(inputs, 6);
        assertTrue(((RadioButton) payment.binding.radioGroup.getChildAt(0)).isChecked());
        // A click on the second button checks it and stores its key.
        payment.binding.radioGroup.getChildAt(1).performClick();
        assertEquals("bill", value("payment"));
    }

    @Test
    public void theTimePickedIsClampedToItsLimits() throws Exception {
        FETimePickerController time = app.element(inputs, 7);
        assertEquals("10:00", time.binding.timeTextView.getText().toString());
        assertEquals("12:34", pickTime(time, 12, 34));
        assertEquals("12:34", value("time"));
        // 07:15 is earlier than the minimum and comes back as 08:00; 21:30 below is later than the
        // maximum and comes back as 20:00, which is also what is stored.
        assertEquals("08:00", pickTime(time, 7, 15));
        assertEquals("20:00", pickTime(time, 21, 30));
        assertEquals("20:00", value("time"));
    }

    @Test
    public void macOtpAndPinSubmitOnlyOnceComplete() throws Exception {
        // Codes of three lengths: 12 characters for the MAC, 6 for the OTP and 4 for the PIN.
        MTMacController mac = app.element(inputs, 9);
        assertSubmittedOnlyOnceComplete(mac.binding.field1, "A1B2C3D4E5F6", "mac");
        MTOtpController otp = app.element(inputs, 10);
        assertSubmittedOnlyOnceComplete(otp.binding.field1, "123456", "otp");
        MTPinController pin = app.element(inputs, 11);
        assertSubmittedOnlyOnceComplete(pin.binding.field1, "1234", "pin");
        // The PIN field masks its characters.
        assertTrue(pin.binding.field1.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void oneBackspaceClearsOnlyThePinsLastDigitForItsCorrection() throws Exception {
        MTPinController pin = app.element(inputs, 11);
        assertTrue(pin.binding.field1.requestFocus());
        // Typing 4719 fills the PIN, focus moving on after each digit.
        type(pin.rootView, "4719");
        // The backspace is sent as a down and up pair through the activity to whichever field
        // holds focus; it removes only the 9, so typing 5 completes the PIN as 4715.
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        type(pin.rootView, "5");
        assertEquals("4715", value("pin"));
    }

    @Test
    public void languageAndThemeStartFromTheirSettingsAndAPickReloadsMain() throws Exception {
        app.root.cardView.collapseSheet();
        RecyclerView left = app.open("left@/api/left", "left");
        com.quavelia.frontengine.core.settings.FESettings settings = com.quavelia.frontengine.core.main.FrontEngine.instance.settings;
        // The language is written before the pickers are bound, so they read it at first bind and
        // "en" checks the second language button.
        settings.putString("setLanguage", "en");
        MTDarkModeSwitchController theme = app.element(left, 3);
        // The theme switch starts on light, the theme the app was opened with.
        assertTrue(theme.binding.lightButton.isChecked());
        FELangPickerController lang = app.element(left, 4);
        assertTrue(((RadioButton) lang.binding.picker.getChildAt(1)).isChecked());

        // The request count taken before the tap is the index at which the reload's request is
        // recorded.
        int before = server.requestsTo("/api/main").size();
        lang.binding.picker.getChildAt(0).performClick();
        TestApp.await(() -> server.requestsTo("/api/main").size() > before);
        assertEquals("me", settings.getString("setLanguage"));
        // The reload sends the new language in Accept-Language; the name is matched ignoring case,
        // as HTTP header names are case-insensitive.
        assertEquals("me", header(server.requestsTo("/api/main").get(before).headers, "Accept-Language"));

        int after = server.requestsTo("/api/main").size();
        theme.binding.darkButton.performClick();
        // Picking dark also reloads main and stores "dark" under appTheme.
        TestApp.await(() -> server.requestsTo("/api/main").size() > after);
        assertEquals("dark", settings.getString("appTheme"));
    }

    private static String header(Map<String, String> headers, String name) {
        // Searches every entry because the map's keys keep the case they arrived in; returns null
        // when no header matches.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    @Test
    public void theFilledFormReachesTheServerAndItsAnswerShows() throws Exception {
        FEDropdownController plan = app.element(inputs, 4);
        plan.binding.clickOverlay.performClick();
        pick(plan.binding.dropdownInput, 2);
        app.<FERadioButtonGroupController>element(inputs, 6).binding.radioGroup.getChildAt(1).performClick();
        // 21:30 is clamped to 20:00, the value expected in the request below.
        pickTime(app.element(inputs, 7), 21, 30);
        MTOtpController otp = app.element(inputs, 10);
        assertTrue(otp.binding.field1.requestFocus());
        type(otp.rootView, "654321");

        // FrontEngine.lastClickTime is zeroed so the time of earlier clicks does not bear on this
        // tap.
        com.quavelia.frontengine.core.main.FrontEngine.lastClickTime = 0;
        // The first tappable view of element 12 is clicked, which opens the confirm dialog held in
        // RootController.dialog.
        ElementPages.tappable(app.element(inputs, 12).rootView).get(0).performClick();
        ElementPages.settle();
        // The dialog's OK button sends the form; the path passed to tap is the request it waits
        // for.
        app.tap(RootController.dialog.findViewById(R.id.c_btn_ok), "/api/sent");
        Map<String, String> sent = server.requestsTo("/api/sent").get(0).params;
        assertEquals("l", sent.get("plan"));
        assertEquals("bill", sent.get("payment"));
        assertEquals("20:00", sent.get("time"));
        assertEquals("654321", sent.get("otp"));
        // The card shows the answer page once its URI is sent@/api/sent, and its first element
        // lists the received fields as key|value| pairs.
        TestApp.await(() -> app.root.cardView.page.header.URI.equals("sent@/api/sent"));
        String shown = ElementPages.shown(app.element(app.root.cardView.binding.recyclerView, 0).rootView);
        assertTrue(shown, shown.contains("plan|l|") && shown.contains("otp|654321|"));
    }
}
