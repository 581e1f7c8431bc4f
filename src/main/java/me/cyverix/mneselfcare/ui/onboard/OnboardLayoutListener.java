package me.cyverix.mneselfcare.ui.onboard;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs the fit check from a global layout pass. It is used on API 23 and lower.
 */
public final class OnboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final OnboardContentView view;

    public OnboardLayoutListener(OnboardContentView onboardContentView) {
        this.view = onboardContentView;
    }

    @Override
    public final void onGlobalLayout() {
        OnboardContentView contentView = this.view;
        RecyclerView list = contentView.binding.recyclerView;
        // One check a bind, as the posted runnable makes on later versions.
        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The content does not fit when either scroll range is larger than the view, for example
        // 1200 px of rows in an 800 px tall list.
        boolean hasChildWithScroll = (list.computeHorizontalScrollRange() > list.getWidth() || list.computeVerticalScrollRange() > list.getHeight());
        // When the content does not fit, the list is constrained to the bottom of the parent.
        if (hasChildWithScroll) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(contentView.binding.layout);
            constraintSet.connect(2131296781, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(contentView.binding.layout);
        }
    }
}
