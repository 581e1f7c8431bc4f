/*
 * Routes clicks on main-screen views to one of two actions, chosen by the fixed type given at
 * construction: submitting through a MainContentView, or dismissing a Dialog. The target is held
 * as a plain Object and cast only in onClick, so the type and the object passed must match or the
 * cast throws.
 */
package me.cyverix.mneselfcare.ui.main;

import android.app.Dialog;
import android.view.View;

import com.quavelia.frontengine.core.elements.common.FESubmit;

public final class MainClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public MainClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Type 0: toolbar button, types 1-3: submit buttons, any other type dismisses the target dialog.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MainContentView contentView = (MainContentView) this.target;

                // The toolbar button's tag must be a boxed Integer that indexes the toolbar list.
                int index = (Integer)view.getTag();

                // With no toolbar loaded, the click changes nothing, not even the selected index.
                if (contentView.toolbar != null) {
                    contentView.selectedToolbar = index;
                    ToolbarData data = contentView.toolbar.toolbars.get(index);
                    // The tapped entry's title goes to the root controller as its pending value
                    // before that entry's submit runs with an empty element uri.
                    contentView.rootController.pendingValue = data.title;
                    contentView.submitForm(data.submit, "");
                }
                break;
            }
            // Types 1 to 3 behave the same: each reads the FESubmit stored under a keyed tag on
            // the view.
            case 1: {
                ((MainContentView) this.target).submitForm((FESubmit) view.getTag(2131296876), "");
                break;
            }
            case 2: {
                ((MainContentView) this.target).submitForm((FESubmit) view.getTag(2131296876), "");
                break;
            }
            case 3: {
                ((MainContentView) this.target).submitForm((FESubmit) view.getTag(2131296876), "");
                break;
            }
            default: {
                ((Dialog) this.target).dismiss();
                break;
            }
        }
    }
}
