package app.dialog;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog, whatever the mode.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
