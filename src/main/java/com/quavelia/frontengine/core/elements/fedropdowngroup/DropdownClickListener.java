/*
 * Opens one of a dropdown group's two popups on a tap. The index chosen at construction picks the
 * master or the slave field from the controller's binding.
 */
package com.quavelia.frontengine.core.elements.fedropdowngroup;

import android.view.View;

public final class DropdownClickListener implements View.OnClickListener {
    // 0 opens the master dropdown, any other value the slave dropdown.
    public final int dropdownIndex;
    public final FEDropdownGroupController controller;

    public DropdownClickListener(FEDropdownGroupController controller, int dropdownIndex) {
        this.dropdownIndex = dropdownIndex;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Reads binding when the click happens, so bindViews must have run before any tap.
        switch (dropdownIndex) {
            case 0:
                controller.binding.masterDropdown.showDropDown();
                break;
            default:
                controller.binding.slaveDropdown.showDropDown();
                break;
        }
    }

}
