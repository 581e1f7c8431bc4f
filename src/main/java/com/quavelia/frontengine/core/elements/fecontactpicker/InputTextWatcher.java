/*
 * Submits the contact picker's form whenever its input text changes. onTextChanged gets the
 * element from the input's keyed tag and writes the current text into the submit parameter named
 * by the "input" user action. It then submits to the element's header URI. The other two callbacks
 * do nothing.
 */
package com.quavelia.frontengine.core.elements.fecontactpicker;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    public final FEContactPickerController controller;

    public InputTextWatcher(FEContactPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The key must match the one render passes to setTag; with any other key getTag returns
        // null and the next line throws.
        FEContactPicker el = (FEContactPicker) controller.binding.inputEditText.getTag(2131296501);
        String key = el.content.submit.userAction.get("input");
        el.content.submit.setParamValue(key,controller.binding.inputEditText.getText().toString());
        controller.viewModel.submitForm(el.content.submit,el.header.URI);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
