/*
 * Handles switch toggles for one controller and element pair. A change is acted on only when the
 * controller's listening flag is true, and that flag is cleared on each such change. For biometric
 * switches it first checks biometric availability and, if unavailable, shows an error and turns
 * the switch back off; otherwise it forwards the new state to submitSwitchState.
 */
package com.quavelia.frontengine.core.elements.feswitch;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.quavelia.frontengine.core.auth.BiometricInfo;
import com.quavelia.frontengine.core.main.FrontEngine;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FESwitchController controller;
    public final FESwitch element;

    public SwitchCheckedListener(FESwitchController controller, FESwitch element) {
        this.controller = controller;
        this.element = element;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Consuming the flag here means the setChecked(false) below, and any other change made
        // before the flag is set again, returns early without submitting.
        if (controller.listening) {
            controller.listening = false;
        } else {
            return;
        }

        if (element.content.switchData.biometric) {
            BiometricInfo info = FrontEngine.instance.biometric.getBiometricInfo();
            // When biometrics are unavailable, the provider's message is shown if it has one,
            // otherwise the fixed fallback text, and no state is submitted.
            if (!info.available) {
                if (TextUtils.isEmpty(info.message)) {
                    controller.viewModel.showError("Biometrija nije podržana");
                } else {
                    controller.viewModel.showError(info.message);
                }

                controller.switchView.setChecked(false);
                return;
            }
        }

        controller.submitSwitchState(element, isChecked);
    }
}
