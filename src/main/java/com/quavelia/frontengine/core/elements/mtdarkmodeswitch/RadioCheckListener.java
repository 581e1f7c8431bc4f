/*
 * Turns a change in the dark-mode RadioGroup into a form submission. The checked button's ID
 * selects the dark, light or system ModeData, whose submit goes to the view model with the
 * element's header URI.
 */
package com.quavelia.frontengine.core.elements.mtdarkmodeswitch;

import android.widget.RadioGroup;

import com.quavelia.frontengine.core.R;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MTDarkModeSwitchController controller;
    public final MTDarkModeSwitch element;

    public RadioCheckListener(MTDarkModeSwitchController controller, MTDarkModeSwitch element) {
        this.controller = controller;
        this.element = element;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ModeData data;
        if (checkedId == R.id.darkButton) {
            data = element.content.dark;
        } else if (checkedId == R.id.lightButton) {
            data = element.content.light;
        } else if (checkedId == R.id.systemButton) {
            data = element.content.system;
        } else {
            // Any other ID, including the -1 that RadioGroup reports when the selection is
            // cleared, submits nothing.
            return;
        }
        controller.viewModel.submitForm(data.submit, element.header.URI);
    }
}
