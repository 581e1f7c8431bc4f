/*
 * Opens a date picker dialog when one of the two interval fields is tapped. The dialog starts on
 * that field's current date and is bounded by that side's configured min and max dates. The mode
 * set at construction picks the side: 0 edits the start, and any other value edits the end. The
 * dialog gets a DateSetListener with the opposite mode number, because that listener's branches
 * are numbered the other way round. The controller's year, month and dayOfMonth fields are
 * overwritten on every tap.
 */
package com.quavelia.frontengine.core.elements.fedatepickerinterval;

import android.app.DatePickerDialog;
import android.view.View;

import com.quavelia.frontengine.core.util.common.DateHelper;

import java.util.Calendar;
import java.util.Date;

public final class DateFieldClickListener implements View.OnClickListener {
    public final FEDatePickerInterval interval;
    public final FEDatePickerIntervalController controller;
    /**
     * 0 for the start field; the controller passes 1 for the end field, and any non-zero value
     * takes the default branch.
     */
    public final int mode;

    public DateFieldClickListener(FEDatePickerIntervalController controller, FEDatePickerInterval datePicker, int mode){
        this.mode = mode;
        this.controller = controller;
        this.interval = datePicker;
    }
    /**
     * Each tap re-reads the controller's date string, so the dialog opens on the latest pick
     * rather than on the value shown at render time.
     */
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // left field: the picked date becomes the start date
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateHelper.parseDate(controller.startDate));
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no +1
                // is applied here, unlike the string built in DateSetListener.
                controller.year = calendar.get(Calendar.YEAR);
                controller.month = calendar.get(Calendar.MONTH);
                controller.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // The second argument is the dialog's theme resource id. The listener gets mode 1,
                // so its default branch stores the pick as startDate.
                DatePickerDialog dialog = new DatePickerDialog(v.getContext(), 2131886371,
                        new DateSetListener(controller, interval, 1), controller.year, controller.month, controller.dayOfMonth);
                Date minDate = DateHelper.parseDate(interval.content.datePickerLeft.minDate);
                Date maxDate = DateHelper.parseDate(interval.content.datePickerLeft.maxDate);
                // If parsing gave null for a bound, that side of the picker is left open.
                if (minDate != null) {
                    dialog.getDatePicker().setMinDate(minDate.getTime());
                }
                if (maxDate != null) {
                    dialog.getDatePicker().setMaxDate(maxDate.getTime());
                }
                dialog.show();
                break;
            }
            default: {
                // right field: the picked date becomes the end date
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateHelper.parseDate(controller.endDate));
                controller.year = calendar.get(Calendar.YEAR);
                controller.month = calendar.get(Calendar.MONTH);
                controller.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(v.getContext(), 2131886371,
                        new DateSetListener(controller, interval, 0), controller.year, controller.month, controller.dayOfMonth);
                // The end dialog is bounded only by the right picker's settings, not by the
                // current start date.
                Date minDate = DateHelper.parseDate(interval.content.datePickerRight.minDate);
                Date maxDate = DateHelper.parseDate(interval.content.datePickerRight.maxDate);
                if (minDate != null) {
                    dialog.getDatePicker().setMinDate(minDate.getTime());
                }
                if (maxDate != null) {
                    dialog.getDatePicker().setMaxDate(maxDate.getTime());
                }
                dialog.show();
            }
        }
    }
}
