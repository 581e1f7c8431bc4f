/*
 * Handles the time picked in the dialog: it clamps the time to the controller's limits, writes it
 * to the field as zero-padded "HH:mm", stores that text as the form parameter and submits the form
 * to the element's header URI. The element comes from the tag that render set on the text view.
 */
package com.quavelia.frontengine.core.elements.fetimepicker;

import android.app.TimePickerDialog;

import com.quavelia.frontengine.core.R;

/**
 * This class implements Android {@link TimePickerDialog.OnTimeSetListener}. It used for setting
 * selected hour and minute in the {@link #controller} time picker text field.
 */
public final class TimePickerSetListener implements TimePickerDialog.OnTimeSetListener {

    public final FETimePickerController controller;

    public TimePickerSetListener(FETimePickerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onTimeSet(android.widget.TimePicker timePicker, int hour, int minute) {

        // With minTime at 900, picking 8:45 gives 845, which is below 900, so the time becomes
        // 9:00. A limit of 0 skips its check.
        if (controller.minTime != 0 && (hour * 100 + minute) < controller.minTime) {
            hour = controller.minTime / 100;
            minute = controller.minTime % 100;
        }

        // The maximum is checked after the minimum, so if minTime is greater than maxTime the
        // result ends at maxTime.
        if (controller.maxTime != 0 && (hour * 100 + minute) > controller.maxTime) {
            hour = controller.maxTime / 100;
            minute = controller.maxTime % 100;
        }

        //Set text to time picker
        controller.binding.timeTextView.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute));
        // The value is read back from the view, so the submitted value is exactly the formatted
        // text shown.
        String newText = controller.binding.timeTextView.getText().toString();

        FETimePicker element = (FETimePicker) controller.binding.timeTextView.getTag(R.id.fe_element_tag_id);
        String key = element.content.submit.userAction.get("timePicker");
        element.content.submit.setParamValue(key, newText);
        controller.viewModel.submitForm(element.content.submit, element.header.URI);
    }
}
