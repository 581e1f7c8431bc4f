/*
 * Handles clicks on the settings screen and picks one action from the action number fixed at
 * construction. The save action writes the screen's switches, spinner and two text inputs into the
 * shared settings store, then relaunches the app. The developer switches are written only once the
 * developer flag is set, and the tap-count action sets that flag after enough taps. The preset
 * actions only fill the two inputs, so nothing from them is stored until save runs. The remaining
 * actions clear the stored token or share the stored log text.
 */
package me.cyverix.mneselfcare;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavelia.frontengine.core.main.FrontEngine;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick; it is read on every click and never changed.
     */
    public final int actionId;
    /**
     * The screen whose binding, tap counter and token label each action uses; it is also the
     * context that starts every activity here.
     */
    public final SettingsActivity settingsActivity;

    /**
     * actionId is the action number: 0 saves and restarts, 1 counts developer taps, 2 clears the token, 3
     * to 5 fill server presets, and any other value shares the log.
     */
    public SettingsClickListener(SettingsActivity settingsActivity, int actionId) {
        this.actionId = actionId;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        String shareText;
        switch (this.actionId) {
            case 0:
                // When developer mode is off, these four switches are not written and their stored
                // values stay as they were.
                if (FrontEngine.instance.settings.getBoolean("developer")) {
                    FrontEngine.instance.settings.putBoolean("function", settingsActivity.binding.functionSwitch.isChecked());
                    FrontEngine.instance.settings.putBoolean("useRemoteJS", settingsActivity.binding.useRemoteJsSwitch.isChecked());
                    FrontEngine.instance.settings.putBoolean("debug", settingsActivity.binding.debugSwitch.isChecked());
                    FrontEngine.instance.settings.putBoolean("submitParams", settingsActivity.binding.submitParamsSwitch.isChecked());
                }
                FrontEngine.instance.settings.putBoolean("authFlow", settingsActivity.binding.authFlowSwitch.isChecked());
                // Stores the selected item's text rather than its position.
                FrontEngine.instance.settings.putString("startView", settingsActivity.binding.startViewSpinner.getSelectedItem().toString());
                FrontEngine.instance.settings.putBoolean("staging", settingsActivity.binding.stagingSwitch.isChecked());
                FrontEngine.instance.settings.putBoolean("networkLog", settingsActivity.binding.networkLogSwitch.isChecked());
                // Both inputs are stored as typed, with no trimming or checking; an empty field
                // stores an empty string.
                String baseUrl = settingsActivity.binding.baseUrlInput.getText().toString();
                String endpoint = settingsActivity.binding.endpointInput.getText().toString();
                FrontEngine.instance.settings.putString("baseUrl", baseUrl);
                FrontEngine.instance.settings.putString("endpoint", endpoint);
                // The existing task is cleared and the app starts fresh with the saved settings.
                Intent restartIntent = settingsActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(settingsActivity.getBaseContext().getPackageName());
                // setFlags replaces any flags the launch intent already carried. Clear-task only
                // takes effect together with the new-task flag added next.
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingsActivity.startActivity(restartIntent);
                settingsActivity.finish();
                return;
            case 1:
                // The pre-increment counts this tap before the check, so the tenth tap makes the
                // count 10 and turns developer mode on. Every later tap also passes the check and
                // repeats the same write and visibility change.
                if (++settingsActivity.developerTapCount >= 10) {
                    FrontEngine.instance.settings.putBoolean("developer", true);
                    settingsActivity.binding.developerOptions.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                // Stores an empty token rather than removing the key, then refreshes the label so
                // the screen shows the change.
                FrontEngine.instance.settings.putString("token", "");
                settingsActivity.updateTokenLabel();
                return;
            case 3:
                // Presets change only the inputs; the save action is what stores them.
                settingsActivity.binding.baseUrlInput.setText("http://engine.example/getfile.php?");
                settingsActivity.binding.endpointInput.setText("f=");
                return;
            case 4:
                settingsActivity.binding.baseUrlInput.setText("http://engine.example/test/");
                settingsActivity.binding.endpointInput.setText("start");
                return;
            case 5:
                settingsActivity.binding.baseUrlInput.setText("https://service.example/app");
                settingsActivity.binding.endpointInput.setText("/api/index");
                return;
            default:
                String logData = FrontEngine.instance.settings.getString("logData");
                // isEmpty treats a null log and an empty log alike, so the shared text is never
                // empty.
                if (TextUtils.isEmpty(logData)) {
                    shareText = "NONE";
                } else {
                    shareText = logData;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // The chooser shows the app picker on every share instead of reusing a default
                // app.
                settingsActivity.startActivity(Intent.createChooser(intent, "Share via"));
                return;
        }
    }
}
