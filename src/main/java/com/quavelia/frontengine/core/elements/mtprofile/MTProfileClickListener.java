/*
 * Handles the buttons of a profile-image dialog. Action 0 dismisses the dialog and launches the
 * image picker. Any other action dismisses it and clears the stored image. Both paths then redraw
 * the avatar from shared preferences.
 */
package com.quavelia.frontengine.core.elements.mtprofile;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class MTProfileClickListener implements View.OnClickListener {

  public final int action;
  public final MTProfileController controller;
  public final Dialog dialog;

  public MTProfileClickListener(MTProfileController controller, AppCompatDialog dialog, int action) {
    this.action = action;
    this.controller = controller;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0: {
        dialog.dismiss();
        controller.pickImage();
        // Runs right after the picker is launched, so the avatar still shows whatever image was
        // stored before the pick.
        controller.loadProfileImage();
        break;
      }
      default: {
        dialog.dismiss();
        SharedPreferences preferences =
          controller
            .rootView
            .getContext()
            .getSharedPreferences("MojTelenor", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        // Writing null for the key makes loadProfileImage read null and fall back to the
        // placeholder with initials. commit writes synchronously, so the reload below already sees
        // the change.
        prefsEditor.putString("profileImage", null);
        prefsEditor.commit();
        controller.loadProfileImage();
      }
    }
  }
}
