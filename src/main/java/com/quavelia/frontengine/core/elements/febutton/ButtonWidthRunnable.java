/*
 * Deferred width step that FEButtonController.render posts above API 23. It converts the button's
 * percentage min and max widths into pixels of the root view's measured width, then shows the
 * button.
 */
package com.quavelia.frontengine.core.elements.febutton;

public final class ButtonWidthRunnable implements Runnable {
    public final FEButtonController controller;
    public final FEButton button;

    public ButtonWidthRunnable(FEButtonController controller, FEButton button) {
        this.controller = controller;
        this.button = button;
    }

    /**
     * Sizes the button relative to the measured width of the root view and shows it.
     */
    @Override
    public final void run() {
        int measuredWidth = controller.rootView.getMeasuredWidth();
        ButtonInfo buttonInfo = button.content.button;
        // Integer division truncates: a 1080 px root with minWidth 30 and maxWidth 90 gives 324
        // and 972; a root measured at 0 gives 0 for both.
        int minWidth = buttonInfo.minWidth * measuredWidth / 100;
        int maxWidth = measuredWidth * buttonInfo.maxWidth / 100;
        controller.binding.button.setMinimumWidth(minWidth);
        controller.binding.button.setMaxWidth(maxWidth);
        controller.binding.button.setVisibility(android.view.View.VISIBLE);
    }
}
