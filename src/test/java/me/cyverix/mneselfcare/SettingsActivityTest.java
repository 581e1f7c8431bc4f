/*
 * Opens SettingsActivity under Robolectric over a local ApiServer and checks how it reads and
 * writes the shared FESettings. The checks cover fields filled from stored values, the preset
 * buttons, a save that writes the edits and restarts MEMainActivity in a cleared task, and the
 * launcher entry. They also cover the hidden developer options and the token and log buttons. Each
 * test seeds settings first, usually launches the main app through TestApp so an engine instance
 * exists, then opens the settings screen and drives its binding views directly.
 */
package me.cyverix.mneselfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.settings.FESettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.databinding.ActivitySettingsBinding;
import me.cyverix.mneselfcare.ui.RootController;

/** The settings screen, opened over the running app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private ApiServer server;
    private FESettings settings;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
        // This gives baseUrl the server address and endpoint "/api/index" before each test. Tests
        // then overwrite single keys as they need.
        settings = TestApp.settings(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SettingsActivity open() {
        // No intent is passed, so the screen opens as it would over the running app.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void showsTheStoredSettingsAndSaveRestartsTheAppOnTheEditedOnes() throws Exception {
        // The values are stored before launch so that both the app and the settings screen read
        // them.
        settings.putString("token", "t1");
        settings.putString("endpoint", "/api/start");
        settings.putBoolean("authFlow", true);
        TestApp.launch();
        SettingsActivity activity = open();
        ActivitySettingsBinding binding = activity.binding;
        assertEquals(server.baseUrl(), binding.baseUrlInput.getText().toString());
        assertEquals("/api/start", binding.endpointInput.getText().toString());
        assertEquals("token: t1", binding.tokenLabel.getText().toString());
        assertTrue(binding.authFlowSwitch.isChecked());
        // With no startView stored, the spinner sits at position 0.
        assertEquals(0, binding.startViewSpinner.getSelectedItemPosition());

        // Each pair is the base URL and the endpoint that the matching button, in the same order,
        // writes into the fields.
        String[][] presets = {{"http://engine.example/getfile.php?", "f="}, {"http://engine.example/test/", "start"}, {"https://service.example/app", "/api/index"}};
        View[] buttons = {binding.preset1Button, binding.preset2Button, binding.preset3Button};
        for (int i = 0; i < presets.length; i++) {
            buttons[i].performClick();
            assertEquals(presets[i][0], binding.baseUrlInput.getText().toString());
            assertEquals(presets[i][1], binding.endpointInput.getText().toString());
        }
        // The presets only fill the inputs; the stored baseUrl stays the server's until save.
        assertEquals(server.baseUrl(), settings.getString("baseUrl"));

        // The server URL is put back so the restarted app can reach it. The endpoint keeps
        // "/api/index" from the third preset.
        binding.baseUrlInput.setText(server.baseUrl());
        // Spinner position 1 is saved as startView "main".
        binding.startViewSpinner.setSelection(1);
        binding.stagingSwitch.setChecked(true);
        binding.saveButton.performClick();
        assertEquals("/api/index", settings.getString("endpoint"));
        assertEquals("main", settings.getString("startView"));
        assertTrue(settings.getBoolean("staging"));
        assertTrue(activity.isFinishing());

        Intent restart = shadowOf(activity).getNextStartedActivity();
        // assertEquals on the whole flag value means the restart carries exactly NEW_TASK and
        // CLEAR_TASK, and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Starting that intent shows "/api/index" in the main view, since startView is now "main".
        RootController root = Robolectric.buildActivity(MEMainActivity.class, restart).setup().get().rootController;
        TestApp.await(() -> root.mainView.currentPage != null);
        assertEquals(server.baseUrl() + "/api/index", root.mainView.currentPage.header.URI);
    }

    @Test
    public void itsLauncherEntryOpensItAsAFreshProcessesFirstScreenAndSaveStartsTheApp() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent entry = null;
        // Searches every launcher entry for the one whose activity is SettingsActivity and checks
        // its label.
        for (ResolveInfo launcher : packages.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            if (launcher.activityInfo.name.equals(SettingsActivity.class.getName())) {
                assertEquals("Podešavanja", launcher.loadLabel(packages).toString());
                entry = new Intent(Intent.ACTION_MAIN).setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            }
        }
        // Clearing the static engine instance opens the screen as a fresh process would, with no
        // app running behind it.
        FrontEngine.instance = null;
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, entry).setup().get();
        settings.putString("token", "t1");
        activity.binding.clearTokenButton.performClick();
        // Clearing the token stores an empty string, not a missing key.
        assertEquals("", settings.getString("token"));
        activity.binding.saveButton.performClick();
        // With no app running, save starts MEMainActivity.
        assertEquals(MEMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tenTapsOnTheTitleEnableDeveloperModeWhoseSwitchesSaveOnlyThen() {
        TestApp.launch();
        ActivitySettingsBinding binding = open().binding;
        binding.debugSwitch.setChecked(true);
        binding.saveButton.performClick();
        // Without developer mode, the debug switch is not written on save.
        assertFalse(settings.getBoolean("debug"));

        binding = open().binding;
        // Nine taps leave the options hidden. The tenth shows them and stores developer as true.
        for (int tap = 1; tap < 10; tap++) {
            binding.settingsTitle.performClick();
        }
        assertEquals(View.GONE, binding.developerOptions.getVisibility());
        binding.settingsTitle.performClick();
        assertEquals(View.VISIBLE, binding.developerOptions.getVisibility());
        assertTrue(settings.getBoolean("developer"));
        binding.debugSwitch.setChecked(true);
        binding.saveButton.performClick();
        assertTrue(settings.getBoolean("debug"));
        // Developer mode persists, so a newly opened screen shows the options at once.
        assertEquals(View.VISIBLE, open().binding.developerOptions.getVisibility());
    }

    @Test
    public void clearTokenEmptiesItAndShareSendsTheNetworkLogOrNone() throws Exception {
        // The log is emptied before launch so it holds only this run's requests.
        settings.putBoolean("networkLog", true);
        settings.putString("logData", "");
        RootController root = TestApp.launch().rootController;
        // Waiting for the onboarding page ensures the login init request has gone out and been
        // logged.
        TestApp.await(() -> root.onboardView.page != null);
        settings.putString("token", "t1");
        SettingsActivity activity = open();

        activity.binding.clearTokenButton.performClick();
        assertEquals("", settings.getString("token"));
        assertEquals(SettingsActivity.pendingLabel, activity.binding.tokenLabel.getText().toString());

        activity.binding.shareLogButton.performClick();
        // The share button starts an intent that wraps the SEND intent in EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // Each log line reads method, URL and status.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("POST " + server.baseUrl() + "/api/login/init 200"));

        settings.putString("logData", "");
        activity.binding.shareLogButton.performClick();
        shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // When the stored log is empty, the shared text is "NONE".
        assertEquals("NONE", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
