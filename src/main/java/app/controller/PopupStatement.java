/*
 * Shows one of two biometric-failure popups through the root controller of the static Biometrics
 * activity. Each popup gets a mode 2 PopupStatement as its follow-up, and that statement's execute
 * lands in the empty default branch.
 */
package app.controller;

import com.quavelia.frontengine.core.elements.common.FEDialogPopup;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import me.cyverix.mneselfcare.auth.Biometrics;

/**
 * Mode 0 shows a popup titled for a failed scan and mode 1 one for unsupported biometrics, both
 * with an Ok button. Other modes do nothing.
 */
public final class PopupStatement implements CustomStatement {
    public final int mode;
    public PopupStatement(int mode) {
        this.mode = mode;
    }

    private final void noOp(Object obj) {
    }

    @Override
    public final void execute(Object obj) {

        switch (this.mode) {
            case 0:
                FEDialogPopup feDialogPopup = new FEDialogPopup();
                feDialogPopup.title = "Neuspešno skeniranje";
                feDialogPopup.okButton = "Ok";
                // Biometrics.activity must already be set, or this throws NullPointerException.
                Biometrics.activity.rootController.showInfoDialog(feDialogPopup, new PopupStatement(2));
                return;
            case 1:
                FEDialogPopup feDialogPopup2 = new FEDialogPopup();
                feDialogPopup2.title = "Biometrija nije podržana";
                feDialogPopup2.okButton = "Ok";
                Biometrics.activity.rootController.showInfoDialog(feDialogPopup2, new PopupStatement(2));
                return;
            // Mode 2, the follow-up given to both popups, ends here without doing anything.
            default:
                return;
        }
    }
}
