/*
 * Compares the measured heights of the two labels and re-anchors one of them in the content
 * layout. FETextTwoController.render posts it when no minimum height is set. It clones the
 * layout's current constraints into a ConstraintSet, edits the chosen label's top and bottom
 * constraints, and applies the set back to the same layout.
 */
package com.quavelia.frontengine.core.elements.fetexttwo;

import androidx.constraintlayout.widget.ConstraintSet;

import com.quavelia.frontengine.core.R;

/**
 * Once both labels are laid out, constrains the shorter one vertically to the parent
 * according to the element's vertical alignment.
 */
public final class ConstraintAligner implements Runnable {
    /**
     * Supplies the binding, for the measured heights, and the contentLayout whose constraints are
     * cloned and replaced.
     */
    public final FETextTwoController controller;
    public final FETextTwo element;

    public ConstraintAligner(FETextTwoController controller, FETextTwo element) {
        this.controller = controller;
        this.element = element;
    }

    @Override
    public final void run() {
        // The shorter label is re-constrained, and on equal heights the second label is the one
        // moved.
        if (this.controller.binding.secondText.getHeight() > this.controller.binding.firstText.getHeight()) {
            ConstraintSet set = new ConstraintSet();
            set.clone(this.controller.contentLayout);
            // verticalAlign must not be null, because switching on a null String throws
            // NullPointerException. Any value other than top, center or bottom leaves the set
            // unchanged but still reapplies it.
            switch (this.element.content.verticalAlign) {
                case "top":
                    // top pins the label's top to the parent and clears its bottom. The set is
                    // applied and the method returns here instead of breaking.
                    set.connect(R.id.first_text, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    set.clear(R.id.first_text, ConstraintSet.BOTTOM);
                    set.applyTo(this.controller.contentLayout);
                    return;
                case "center":
                    // center ties both top and bottom to the parent with zero margins, which
                    // centres the label vertically.
                    set.connect(R.id.first_text, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    set.connect(R.id.first_text, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    break;
                case "bottom":
                    // bottom clears the top constraint and pins the bottom, so the label sits on
                    // the parent's bottom edge.
                    set.clear(R.id.first_text, ConstraintSet.TOP);
                    set.connect(R.id.first_text, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    break;
            }
            set.applyTo(controller.contentLayout);
        } else {
            // The same three cases applied to second_text.
            ConstraintSet set2 = new ConstraintSet();
            set2.clone(this.controller.contentLayout);
            switch (this.element.content.verticalAlign) {
                case "top":
                    set2.connect(R.id.second_text, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    set2.clear(R.id.second_text, ConstraintSet.BOTTOM);
                    set2.applyTo(this.controller.contentLayout);
                    return;
                case "center":
                    set2.connect(R.id.second_text, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    set2.connect(R.id.second_text, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    break;
                case "bottom":
                    set2.clear(R.id.second_text, ConstraintSet.TOP);
                    set2.connect(R.id.second_text, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    break;
            }
            set2.applyTo(this.controller.contentLayout);
        }
    }
}
