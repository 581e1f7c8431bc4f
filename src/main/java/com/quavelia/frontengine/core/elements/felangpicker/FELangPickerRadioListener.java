/*
 * Turns a language choice in the picker into a form submission. It reads the chosen option's key
 * from the button's tag and writes it into the submit parameter named by the "radio" entry of
 * userAction. It then submits through the controller's view model to the element's header URI.
 */
package com.quavelia.frontengine.core.elements.felangpicker;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;

public final class FELangPickerRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FELangPickerController controller;

    public FELangPickerRadioListener(FELangPickerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is one of the ids generated in render, so the lookup finds the button holding
        // the FEKeyValue tag.
        RadioButton radio = radioGroup.findViewById(checkedId);
        FEKeyValue keyValue = (FEKeyValue) radio.getTag();
        String value = keyValue.key;
        FELangPicker feElement = (FELangPicker) controller.binding.picker.getTag(R.id.element_holder);
        String radioKey = feElement.content.submit.userAction.get("radio");
        feElement.content.submit.setParamValue(radioKey, value);
        controller.viewModel.submitForm(feElement.content.submit, feElement.header.URI);
    }
}
