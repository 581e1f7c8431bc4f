/*
 * Records on a controller that the user touched its control: type 0 sets touched on an
 * FECheckboxController, and any other type sets listening on an FESwitchController. It returns
 * false in both cases, so the event is not consumed and the view still handles the touch itself.
 */
package com.quavelia.frontengine.core.elements.fecheckbox;

import android.view.MotionEvent;
import android.view.View;

import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.feswitch.FESwitchController;

public final class CheckboxTouchListener implements View.OnTouchListener {
    // 0: FECheckboxController, otherwise FESwitchController
    public final int type;
    public final FEElementController controller;

    public CheckboxTouchListener(FEElementController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0:
                ((FECheckboxController) controller).touched = true;
                return false;
            default:
                ((FESwitchController) controller).listening = true;
                return false;
        }
    }
}
