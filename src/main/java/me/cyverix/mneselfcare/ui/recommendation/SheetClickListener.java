/*
 * Handles clicks for RecommendationContentView in one of two modes, fixed when the listener is
 * constructed. In sheet mode a click opens a collapsed sheet, and in the other mode it hides the
 * image and collapses the sheet, the same steps as RecommendationContentView.hide().
 */
package me.cyverix.mneselfcare.ui.recommendation;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetClickListener implements View.OnClickListener {

    /**
     * The constant MODE_SHEET.
     */
    public static final int MODE_SHEET = 0;
    /**
     * The constant MODE_IMAGE.
     */
    public static final int MODE_IMAGE = 1;

    public final int mode;
    public final RecommendationContentView sheetOwner;

    /**
     * Instantiates a new Sheet click listener.
     *
     * @param recommendationContentView the recommendation content view
     * @param mode                      the mode
     */
    public SheetClickListener(RecommendationContentView recommendationContentView, int mode) {
        this.mode = mode;
        sheetOwner = recommendationContentView;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {

            case MODE_SHEET:
                BottomSheetBehavior<?> bottomSheet = sheetOwner.bottomSheet;
                // Only a collapsed sheet is expanded, so a click while the sheet is dragging,
                // settling or expanded does nothing, and this mode never closes it.
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;

            // MODE_IMAGE and any other mode value end up here.
            default:

                sheetOwner.binding.image.setVisibility(View.INVISIBLE);
                sheetOwner.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }
}
