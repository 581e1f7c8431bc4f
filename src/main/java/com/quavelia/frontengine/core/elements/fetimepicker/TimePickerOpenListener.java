/*
 * Opens a 24-hour time dialog when the field is tapped, preset to the device's current time rather
 * than to the field's text. The chosen time goes to a new TimePickerSetListener for the same
 * controller.
 */
package com.quavelia.frontengine.core.elements.fetimepicker;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Class that implements Android {@link android.view.View.OnClickListener} interface. It is used to
 * open TimePickerDialog window.
 */
public final class TimePickerOpenListener implements View.OnClickListener {

    public final FETimePickerController controller;

    public TimePickerOpenListener(FETimePickerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The dialog uses the content layout's context, and the last argument selects the 24-hour
        // view.
        TimePickerDialog timePickerDialog = new TimePickerDialog(controller.contentLayout.getContext(),
                new TimePickerSetListener(controller), hour, minute, true);
        timePickerDialog.setTitle("Izaberite vreme");
        timePickerDialog.show();
    }
}
