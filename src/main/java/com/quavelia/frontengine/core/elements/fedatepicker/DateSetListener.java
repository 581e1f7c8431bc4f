package com.quavelia.frontengine.core.elements.fedatepicker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quavelia.frontengine.core.util.common.DateHelper;

/**
 * Shows the picked date in the field and submits it under the key mapped to "datePicker".
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FEDatePickerController controller;
    public final FEDatePicker el;

    public DateSetListener(FEDatePickerController controller, FEDatePicker el) {
        this.controller = controller;
        this.el = el;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based and nothing is zero-padded, so 5 March 2024 becomes
        // "5-3-2024", the raw value that is submitted.
        String picked = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        controller.binding.dateEditText.setText(DateHelper.formatDate(DateHelper.parseDate(picked)));
        String key = el.content.submit.userAction.get("datePicker");
        el.content.submit.setParamValue(key, picked);
        controller.viewModel.submitForm(el.content.submit, el.header.URI);
    }
}
