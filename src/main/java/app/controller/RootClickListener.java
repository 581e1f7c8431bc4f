/*
 * Handles clicks on RootController's controls, with the action chosen by mode. Modes 0 and 1 open
 * a system chooser for PDF or image content through the front engine's activity model, then
 * dismiss the static RootController dialog. Mode 2 collapses the card sheet and the webview bottom
 * sheet, and any other mode dismisses the controller's dialog.
 */
package app.controller;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quavelia.frontengine.core.main.FrontEngine;

import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.ui.RootController;

public final class RootClickListener implements View.OnClickListener {
    public final int mode;
    public final RootController controller;
    public RootClickListener(RootController rootController, int mode) {
        this.mode = mode;
        this.controller = rootController;
    }


    @Override
    public final void onClick(View view) {
        RootController rootController;
        switch (this.mode) {
            case 0: {
                rootController= this.controller;
                Intent intent = new Intent();
                intent.setType("application/pdf");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1004 goes with the primary callback, so the chosen PDF's result is
                // delivered there.
                FrontEngine.instance.activityModel.startActivityWithResultCallback(Intent.createChooser(intent, rootController.activity.getString(R.string.fupload_select_file_pdf_title)), 1004, rootController.primaryCallback);
                // The static dialog is dismissed right after the chooser is started, not when a
                // file comes back.
                RootController.dialog.dismiss();
                return;
            }
            case 1: {
                rootController= this.controller;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1003 goes with the secondary callback, which receives the picked
                // image.
                FrontEngine.instance.activityModel.startActivityWithResultCallback(Intent.createChooser(intent, rootController.activity.getString(R.string.fupload_select_file_picture_title)), 1003, rootController.secondaryCallback);
                RootController.dialog.dismiss();
                return;
            }
            case 2: {
                rootController= this.controller;
                rootController.cardView.collapseSheet();
                // Both the card sheet and the webview bottom sheet are collapsed by the same
                // click.
                rootController.webviewView.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
            case 3: {
                rootController= this.controller;

                rootController.dismissDialog();
                return;
            }
            // Mode 3 and all other modes behave the same.
            default:
                rootController= this.controller;
                rootController.dismissDialog();
                return;
        }
    }
}
