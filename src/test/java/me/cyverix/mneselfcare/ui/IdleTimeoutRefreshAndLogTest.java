/*
 * Brings MEMainActivity to its main page with the Screen helpers against a local ApiServer, then
 * drives the main looper's clock and the UI. It checks the pause timeout that finishes the
 * activity, the autoRefresh flags that mark main and left stale after certain actions, and the
 * network log kept in settings. After each test the server stops and the static NetworkLogData.log
 * is reset, so no log carries into the next test.
 */
package me.cyverix.mneselfcare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.quavelia.frontengine.core.elements.mtprofile.MTProfileController;
import com.quavelia.frontengine.core.main.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.SettingsActivity;
import me.cyverix.mneselfcare.TestApp;
import me.cyverix.mneselfcare.frontengine.NetworkLogData;
import me.cyverix.mneselfcare.ui.main.MainContentViewHolder;

/** The idle timeout, auto refresh and the network log. */
@RunWith(RobolectricTestRunner.class)
public class IdleTimeoutRefreshAndLogTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
        // The log is a static field, so it would outlive the test without this reset.
        NetworkLogData.log = null;
    }

    @Test
    public void pausedPastTheTimeoutTheSessionEndsAndResumingInTimeCancelsIt() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        activity.onPause();
        // idleFor advances the looper's fake clock and runs due posts, without real waiting.
        // Fourteen paused minutes stay under the timeout, so resuming cancels it and 30 more
        // minutes don't finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        activity.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertFalse(activity.isFinishing());

        // Lowering the timeout to 3 minutes makes exactly 3 paused minutes enough to finish the
        // activity.
        activity.pauseTimeoutMinutes = 3;
        activity.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSubmitErasingMainMarksItStaleAndMainReloadsWhenShownAgain() throws Exception {
        MEMainActivity activity = Screen.launchActions(server);
        RootController root = activity.rootController;

        // Tapping "Stranica" in the card view marks both main and left as stale.
        Screen.tap(root.cardView.binding.recyclerView, "Stranica");
        assertTrue(root.autoRefresh.main);
        assertTrue(root.autoRefresh.left);
        activity.findViewById(R.id.webviewContainer).findViewById(R.id.image).performClick();
        root.cardView.collapseSheet();
        Screen.settle();
        // Once the card sheet is collapsed, main is fetched a second time and its stale flag
        // clears.
        TestApp.await(() -> server.requestsTo("/api/main").size() == 2 && !root.autoRefresh.main);

        // Back from the image picker (the profile's avatar), the pending refresh is marked again.
        root.mainView.binding.recyclerView.scrollToPosition(0);
        Screen.settle();
        // Item 0 of the main list is expected to be the profile element, whose avatar opens the
        // image picker.
        MTProfileController profile = (MTProfileController) ((MainContentViewHolder) root.mainView.binding.recyclerView.findViewHolderForAdapterPosition(0)).controller;
        profile.binding.imgAvatar.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_image_button).performClick();
        // A RESULT_OK reply with a content URI is fed to the picker request the activity started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/none")));
        assertTrue(root.autoRefresh.main);
        // Picking the second row in the numbers dialog turns auto refresh off. After that, resume
        // does not set it running.
        Screen.click(root.mainView.binding.numbersLayout);
        ((android.widget.LinearLayout) ShadowDialog.getLatestDialog().findViewById(2131296841)).getChildAt(1).performClick();
        assertFalse(root.autoRefresh.enabled);
        root.autoRefresh.resume();
        assertFalse(root.autoRefresh.running);
    }

    @Test
    public void withNetworkLogOnTheRequestsAndAnswersAreStoredForTheSettingsScreenUntilItIsSwitchedOff() throws Exception {
        // networkLog must be stored before launch. TestApp.settings also resets the base URL and
        // endpoint.
        TestApp.settings(server).putBoolean("networkLog", true);
        MEMainActivity activity = Screen.launchMain(server);
        String log = FrontEngine.instance.settings.getString("logData");
        assertTrue(log, log.contains("/api/login/init 200"));
        assertTrue(log, log.contains("/api/main 200"));

        // Android starts FirebaseApp through its init provider; Robolectric creates no provider.
        FirebaseApp.initializeApp(activity);
        // Switching the log off and saving restarts the app through the intent the settings screen
        // started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.binding.networkLogSwitch.setChecked(false);
        settings.binding.saveButton.performClick();
        RootController restarted = Robolectric.buildActivity(MEMainActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get().rootController;
        TestApp.await(() -> restarted.mainView.currentPage != null);
        // After the restart the stored log still equals the earlier one, so the restart's requests
        // were not added.
        assertEquals(FrontEngine.instance.settings.getString("logData"), log);
    }
}
