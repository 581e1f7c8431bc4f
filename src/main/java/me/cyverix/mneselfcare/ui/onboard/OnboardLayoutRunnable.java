/*
 * Runs once, posted to the onboarding list after a bind on API levels above 23, and checks whether
 * the list's content overflows its visible size.
 */
package me.cyverix.mneselfcare.ui.onboard;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

public final class OnboardLayoutRunnable implements Runnable {

    public final OnboardContentView view;

    public OnboardLayoutRunnable(OnboardContentView onboardContentView) {
        this.view = onboardContentView;
    }

    @Override
    public final void run() {
        OnboardContentView contentView = this.view;
        RecyclerView list = contentView.binding.recyclerView;
        // Overflow means either scroll range exceeds the matching visible size; for example, a
        // vertical range of 2400 px in a list 1800 px tall.
        boolean hasChildWithScroll = (list.computeHorizontalScrollRange() > list.getWidth() || list.computeVerticalScrollRange() > list.getHeight());
        // When the content does not fit, the list is constrained to the bottom of the parent.
        if (hasChildWithScroll) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(contentView.binding.layout);
            // The new constraint is added to a clone of the current layout, so the other
            // constraints stay as they are.
            constraintSet.connect(2131296781, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(contentView.binding.layout);
        }
    }
}
