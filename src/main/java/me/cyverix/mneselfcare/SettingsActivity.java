package me.cyverix.mneselfcare;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.settings.FESettings;

import me.cyverix.mneselfcare.databinding.ActivitySettingsBinding;
import me.cyverix.mneselfcare.settings.AppPreferences;
import me.cyverix.mneselfcare.settings.UserToken;

/**
 * The settings screen: server, start view and flags, shown from the stored settings. Ten taps on
 * the title open the developer switches. SettingsClickListener does what each control does.
 */
public class SettingsActivity extends Activity {
    /**
     * Text shown for the stored token while there is none.
     */
    public static String pendingLabel = "—";

    public ActivitySettingsBinding binding;
    public int developerTapCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FESettings settings = new AppPreferences(this);
        // Opened from its launcher entry as the first screen, no MEMainActivity has set up the
        // engine whose settings SettingsClickListener writes.
        if (FrontEngine.instance == null) {
            FrontEngine.instance = new FrontEngine();
            FrontEngine.instance.settings = settings;
        }
        binding.baseUrlInput.setText(settings.getString("baseUrl"));
        binding.endpointInput.setText(settings.getString("endpoint"));
        binding.startViewSpinner.setSelection(settings.getString("startView").equalsIgnoreCase("main") ? 1 : 0);
        binding.authFlowSwitch.setChecked(settings.getBoolean("authFlow"));
        binding.stagingSwitch.setChecked(settings.getBoolean("staging"));
        binding.networkLogSwitch.setChecked(settings.getBoolean("networkLog"));
        binding.functionSwitch.setChecked(settings.getBoolean("function"));
        binding.useRemoteJsSwitch.setChecked(settings.getBoolean("useRemoteJS"));
        binding.debugSwitch.setChecked(settings.getBoolean("debug"));
        binding.submitParamsSwitch.setChecked(settings.getBoolean("submitParams"));
        binding.developerOptions.setVisibility(settings.getBoolean("developer") ? View.VISIBLE : View.GONE);
        updateTokenLabel();

        binding.saveButton.setOnClickListener(new SettingsClickListener(this, 0));
        binding.settingsTitle.setOnClickListener(new SettingsClickListener(this, 1));
        binding.clearTokenButton.setOnClickListener(new SettingsClickListener(this, 2));
        binding.preset1Button.setOnClickListener(new SettingsClickListener(this, 3));
        binding.preset2Button.setOnClickListener(new SettingsClickListener(this, 4));
        binding.preset3Button.setOnClickListener(new SettingsClickListener(this, 5));
        binding.shareLogButton.setOnClickListener(new SettingsClickListener(this, 6));
    }

    /**
     * Shows the stored token, or pendingLabel while there is none.
     */
    public final void updateTokenLabel() {
        String token = new AppPreferences(this).getString("token");
        UserToken userToken = new UserToken(TextUtils.isEmpty(token) ? pendingLabel : "token: " + token, token);
        binding.tokenLabel.setText(userToken.toString());
    }
}
