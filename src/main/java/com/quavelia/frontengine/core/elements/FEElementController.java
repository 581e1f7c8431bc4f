/*
 * Base for per-element view controllers. A subclass's bindViews calls initViews to capture the
 * view model, root layout, four border views and content layout from an element view. render then
 * styles those views from an FEElement.
 */
package com.quavelia.frontengine.core.elements;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;

public abstract class FEElementController {

    public FEContentViewModel viewModel;

    // Root layout with error view.
    public ConstraintLayout rootView;

    // Views handed to BorderHelper for drawing the borders
    public ImageView topBorder;
    public ImageView bottomBorder;
    public ImageView leftBorder;
    public ImageView rightBorder;

    // Content view with actual content
    public ConstraintLayout contentLayout;

    //region Initialization functions and utilities
    public abstract void bindViews(@NonNull FEContentViewModel mViewModel, @NonNull View nativeView);

    /**
     * Must run before render reads these fields. The cast requires nativeView itself to be a
     * ConstraintLayout, and findViewById leaves a field null when its id is absent.
     */
    public final void initViews(@NonNull FEContentViewModel mViewModel, @NonNull View nativeView) {
        viewModel = mViewModel;
        rootView = (ConstraintLayout) nativeView;
        topBorder = nativeView.findViewById(R.id.top_border);
        bottomBorder = nativeView.findViewById(R.id.bottom_border);
        leftBorder = nativeView.findViewById(R.id.left_border);
        rightBorder = nativeView.findViewById(R.id.right_border);
        contentLayout = nativeView.findViewById(R.id.content_layout);
    }

    /**
     * Set by a subclass once its one-time styling in render is done; FEButtonController checks it
     * to skip restyling.
     */
    public boolean bound;
    //endregion

    public abstract void render(FEElement element);

}
