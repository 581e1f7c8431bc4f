/*
 * Holds the settings layout's views in final fields, each looked up once by id when the binding is
 * built. inflate creates the view tree and passes its root to the constructor, which finds every
 * child under it; getRoot returns that root for setContentView.
 */
package me.cyverix.mneselfcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import me.cyverix.mneselfcare.R;

public final class ActivitySettingsBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView settingsTitle;
    public final TextView tokenLabel;
    public final EditText baseUrlInput;
    public final EditText endpointInput;
    public final Button preset1Button;
    public final Button preset2Button;
    public final Button preset3Button;
    public final Spinner startViewSpinner;
    /**
     * Typed as CompoundButton, so the layout may use a Switch, a CheckBox or any other checkable
     * button here; SettingsActivity only calls setChecked on them.
     */
    public final CompoundButton authFlowSwitch;
    public final CompoundButton stagingSwitch;
    public final CompoundButton networkLogSwitch;
    /**
     * A plain View, since SettingsActivity only toggles its visibility from the "developer"
     * setting.
     */
    public final View developerOptions;
    public final CompoundButton functionSwitch;
    public final CompoundButton useRemoteJsSwitch;
    public final CompoundButton debugSwitch;
    public final CompoundButton submitParamsSwitch;
    public final Button saveButton;
    public final Button clearTokenButton;
    public final Button shareLogButton;

    public ActivitySettingsBinding(ScrollView rootView) {
        this.rootView = rootView;
        // findViewById searches the whole tree below rootView and returns null for an id the
        // layout lacks, so a missing view leaves its field null instead of failing here.
        this.settingsTitle = rootView.findViewById(R.id.settingsTitle);
        this.tokenLabel = rootView.findViewById(R.id.tokenLabel);
        this.baseUrlInput = rootView.findViewById(R.id.baseUrlInput);
        this.endpointInput = rootView.findViewById(R.id.endpointInput);
        this.preset1Button = rootView.findViewById(R.id.preset1Button);
        this.preset2Button = rootView.findViewById(R.id.preset2Button);
        this.preset3Button = rootView.findViewById(R.id.preset3Button);
        this.startViewSpinner = rootView.findViewById(R.id.startViewSpinner);
        this.authFlowSwitch = rootView.findViewById(R.id.authFlowSwitch);
        this.stagingSwitch = rootView.findViewById(R.id.stagingSwitch);
        this.networkLogSwitch = rootView.findViewById(R.id.networkLogSwitch);
        this.developerOptions = rootView.findViewById(R.id.developerOptions);
        this.functionSwitch = rootView.findViewById(R.id.functionSwitch);
        this.useRemoteJsSwitch = rootView.findViewById(R.id.useRemoteJsSwitch);
        this.debugSwitch = rootView.findViewById(R.id.debugSwitch);
        this.submitParamsSwitch = rootView.findViewById(R.id.submitParamsSwitch);
        this.saveButton = rootView.findViewById(R.id.saveButton);
        this.clearTokenButton = rootView.findViewById(R.id.clearTokenButton);
        this.shareLogButton = rootView.findViewById(R.id.shareLogButton);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached; the
        // cast needs that root to be a ScrollView, else ClassCastException.
        return new ActivitySettingsBinding((ScrollView) inflater.inflate(R.layout.activity_settings, null, false));
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }
}
