/*
 * Turns each selection change in the radio group into an immediate form submission. It reads the
 * chosen option from the checked button's tag and the element from the group's formSubmit tag. It
 * then writes the option's key into the submit parameters and passes the submission to the view
 * model with the element's URI.
 */
package com.quavelia.frontengine.core.elements.feradiobuttongroup;

import android.widget.RadioGroup;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEKeyValue;

public final class RadioCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final FERadioButtonGroupController controller;

    public RadioCheckChangeListener(FERadioButtonGroupController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the id that render generated for this button, and the button's tag holds
        // its FEKeyValue.
        FEKeyValue selectedKV = (FEKeyValue) group.findViewById(checkedId).getTag();
        FERadioButtonGroup element = (FERadioButtonGroup) controller.binding.radioGroup.getTag(R.id.formSubmit);
        // This is the same "radio" entry that render used to look up the stored value; it names
        // the parameter that receives the key.
        String key = element.content.submit.userAction.get("radio");
        element.content.submit.setParamValue(key, selectedKV.key);
        controller.viewModel.submitForm(element.content.submit, element.header.URI);
    }
}
