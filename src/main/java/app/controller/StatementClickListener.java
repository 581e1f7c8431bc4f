/*
 * Handles a click by dismissing the root controller's dialog and then running the supplied
 * statement, if any, with null. Both branches do the same thing, so the mode does not change the
 * behavior.
 */
package app.controller;

import android.view.View;

import com.quavelia.frontengine.core.util.execution.CustomStatement;

import me.cyverix.mneselfcare.ui.RootController;

public final class StatementClickListener implements View.OnClickListener {
    public final int mode;
    public final RootController controller;
    public final CustomStatement statement;
    public StatementClickListener(RootController rootController, CustomStatement statement, int mode) {
        this.mode = mode;
        this.controller = rootController;
        this.statement = statement;
    }


    @Override
    public final void onClick(View view) {
        RootController rootController;
        switch (this.mode) {
            case 0: {
                rootController= this.controller;

                // The dialog is dismissed before the statement runs.
                rootController.dismissDialog();
                CustomStatement statement = this.statement;
                // A null statement is allowed, and the click then only closes the dialog.
                if (statement != null) {
                    statement.execute(null);
                }
                return;
            }
            default: {
                rootController= this.controller;

                rootController.dismissDialog();
                CustomStatement statement = this.statement;
                if (statement != null) {
                    statement.execute(null);
                }
            }
        }
    }
}
