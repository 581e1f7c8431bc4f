package com.quavelia.frontengine.core.elements.mtmac;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Key listener that, on backspace, clears the target field and moves focus to it.
 */
public final class BackspaceClearListener
        implements View.OnKeyListener {
    /**
     * 0 and any other value give the same behaviour, because both branches do the same thing.
     */
    public final int mode;
    public final EditText target;

    /**
     * Creates a new BackspaceClearListener with the provided previous field.
     *
     * @param previousField The field which is cleared and focused on backspace
     * @param mode          Listener variant
     */
    public BackspaceClearListener(EditText previousField, int mode) {
        this.mode = mode;
        // May be null for the first field; then backspace does nothing.
        this.target = previousField;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (target != null) {
                        target.setText("");
                        target.requestFocus();
                    }
                }
                break;
            default:
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (target != null) {
                        target.setText("");
                        target.requestFocus();
                    }
                }

                break;
        }
        // Returns false to indicate that the event handling should continue
        return false;
    }
}
