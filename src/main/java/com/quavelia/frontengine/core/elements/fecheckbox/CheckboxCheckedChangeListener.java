package com.quavelia.frontengine.core.elements.fecheckbox;

import android.widget.CompoundButton;

/**
 * Submits the check box state as "true" or "false" under the key mapped to "check", but only once
 * the user has touched the box.
 */
public final class CheckboxCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FECheckboxController controller;
    public final FECheckbox element;

    public CheckboxCheckedChangeListener(FECheckboxController controller, FECheckbox element) {
        this.controller = controller;
        this.element = element;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!controller.touched) return;
        String key = element.content.submit.userAction.get("check");
        element.content.submit.setParamValue(key, String.valueOf(isChecked));
        controller.viewModel.submitForm(element.content.submit, element.header.URI);
    }
}
