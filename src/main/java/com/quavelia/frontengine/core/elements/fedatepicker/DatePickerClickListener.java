/*
 * Opens a date dialog when the date field's overlay is clicked. Each click resets the controller's
 * year, month and day to today, so the dialog always starts on the current date. A DateSetListener
 * built with the same controller and element receives the chosen date.
 */
package com.quavelia.frontengine.core.elements.fedatepicker;

import android.app.DatePickerDialog;
import android.view.View;

import com.quavelia.frontengine.core.util.common.DateHelper;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerClickListener implements View.OnClickListener {

    public final FEDatePickerController controller;
    public final FEDatePicker el;

    public DatePickerClickListener(FEDatePickerController controller, FEDatePicker el) {
        this.controller = controller;
        this.el = el;
    }

    @Override
    public final void onClick(View v) {
        Calendar c = Calendar.getInstance();
        controller.year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, January being 0, which matches what DatePickerDialog
        // expects.
        controller.month = c.get(Calendar.MONTH);
        controller.day = c.get(Calendar.DAY_OF_MONTH);

        // 2131886371: dialog theme style resource
        DatePickerDialog dpd = new DatePickerDialog(v.getContext(),2131886371,
                new DateSetListener(controller,el),
                controller.year, controller.month, controller.day);

        // A bound whose string parses to null is not applied, leaving that side of the range open.
        Date minDate = DateHelper.parseDate(el.content.datePicker.minDate);
        Date maxDate = DateHelper.parseDate(el.content.datePicker.maxDate);

        if (minDate != null)
            dpd.getDatePicker().setMinDate(minDate.getTime());

        if (maxDate != null)
            dpd.getDatePicker().setMaxDate(maxDate.getTime());

        dpd.show();

    }
}
