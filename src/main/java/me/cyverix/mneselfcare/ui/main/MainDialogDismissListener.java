/*
 * Resets the arrow image on the main content view to a fixed drawable whenever the numbers dialog
 * closes, reversing the swap made when it is shown.
 */
package me.cyverix.mneselfcare.ui.main;

import android.content.DialogInterface;

public final class MainDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainContentView contentView;

    public MainDialogDismissListener(MainContentView mainContentView) {
        this.contentView = mainContentView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        contentView.binding.arrowImage.setImageResource(2131230840);
    }
}
