/*
 * Handles backspace for one PIN box of MTPinController. On a Delete press, an empty box hands
 * focus back to the previous box. Otherwise the box is cleared, its keyboard type is re-applied,
 * its transformation method is removed, and the controller's submitted flag is reset. The key
 * event is never consumed.
 */
package com.quavelia.frontengine.core.elements.mtpin;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class PinKeyListener implements View.OnKeyListener {

    public final MTPinController controller;
    public final EditText previousField;
    public final EditText currentField;
    public final String keyboardType;

    public PinKeyListener(MTPinController controller, EditText previousField, EditText currentField, String keyboardType) {
        this.controller = controller;
        this.previousField = previousField;
        this.currentField = currentField;
        this.keyboardType = keyboardType;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the ACTION_DOWN of KEYCODE_DEL is handled, so one key press acts once and not again
        // on release.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // field1 has no previous box, so an empty field1 falls through to the clearing branch.
            if (previousField != null && currentField.length() == 0) {
                previousField.requestFocus();
            } else {
                currentField.setText("");
                MTPinController.setKeyboardType(currentField, keyboardType);
                // With the transformation method set to null, the box shows its characters
                // unmasked.
                currentField.setTransformationMethod(null);
                controller.submitted = false;
            }
        }
        // Returning false leaves the key unconsumed, so the EditText still performs its own
        // delete.
        return false;
    }
}
