/*
 * Receives the date chosen in a picker dialog, stores it as a day-month-year string in the
 * controller's startDate or endDate, and shows it formatted in the matching field. Mode 0 writes
 * the end date and any other value writes the start date. When the element is limited to one
 * month, the other bound is pulled into the picked date's month and clamped to the configured min
 * or max. Each setText fires the controller's text watchers, so one pick can submit the form
 * twice: once for the picked field and again if the other field is rewritten.
 */
package com.quavelia.frontengine.core.elements.fedatepickerinterval;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.quavelia.frontengine.core.util.common.DateHelper;

import java.util.Calendar;
import java.util.Date;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final FEDatePickerIntervalController controller;
    public final FEDatePickerInterval interval;
    public DateSetListener(FEDatePickerIntervalController controller, FEDatePickerInterval datePicker, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.interval = datePicker;
    }
    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (mode) {
            case 0: {
                // DatePicker months are zero-based, hence the +1. Values are not zero-padded, so
                // dayOfMonth 5 and monthOfYear 2 give "5-3-" followed by the year.
                String picked = controller.endDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                controller.binding.dateRight.setText(DateHelper.formatDate(DateHelper.parseDate(picked)));
                if (interval.content.intervalLimitedSameMonth) {
                    // move the start date to the first day of the end date's month
                    Date end = DateHelper.parseDate(controller.endDate);
                    String endMonth = (String) DateFormat.format("MM", end);
                    String endYear = (String) DateFormat.format("yyyy", end);
                    String startMonthYear = (String) DateFormat.format("MM-yyyy", DateHelper.parseDate(controller.startDate));
                    Date minDate = DateHelper.parseDate(interval.content.datePickerLeft.minDate);
                    String newStart = "01-" + endMonth + "-" + endYear;
                    // Without a minDate the new start is not clamped.
                    if (minDate != null && DateHelper.parseDate(newStart).before(minDate)) {
                        newStart = (String) DateFormat.format("dd-MM-yyyy", minDate);
                    }
                    // Strings in MM-yyyy form are compared, so the start moves only when it lies
                    // in another month or year. A start already in the end's month is left
                    // unchanged.
                    if (!(endMonth + "-" + endYear).equalsIgnoreCase(startMonthYear)) {
                        controller.startDate = newStart;
                        controller.binding.dateLeft.setText(DateHelper.formatDate(DateHelper.parseDate(newStart)));
                    }
                }
                break;
            }
            default: {
                String picked = controller.startDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                controller.binding.dateLeft.setText(DateHelper.formatDate(DateHelper.parseDate(picked)));
                if (interval.content.intervalLimitedSameMonth) {
                    // move the end date to the last day of the start date's month
                    Calendar calendar = Calendar.getInstance();
                    Date start = DateHelper.parseDate(controller.startDate);
                    calendar.setTime(start);
                    // This is the last day of the start's month. For example, a start in April
                    // gives 30, so newEnd becomes "30-04-" plus the year.
                    int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    String startMonth = (String) DateFormat.format("MM", start);
                    String startYear = (String) DateFormat.format("yyyy", start);
                    String endMonthYear = (String) DateFormat.format("MM-yyyy", DateHelper.parseDate(controller.endDate));
                    Date maxDate = DateHelper.parseDate(interval.content.datePickerRight.maxDate);
                    String newEnd = lastDay + "-" + startMonth + "-" + startYear;
                    // A later end is replaced by maxDate; without one the end is not clamped.
                    if (maxDate != null && DateHelper.parseDate(newEnd).after(maxDate)) {
                        newEnd = (String) DateFormat.format("dd-MM-yyyy", maxDate);
                    }
                    if (!(startMonth + "-" + startYear).equalsIgnoreCase(endMonthYear)) {
                        controller.endDate = newEnd;
                        controller.binding.dateRight.setText(DateHelper.formatDate(DateHelper.parseDate(newEnd)));
                    }
                }
            }
        }
    }
}
