/*
 * Renders a checkbox element as a tinted AppCompatCheckBox with a label placed on either side of
 * it by constraints. bindViews must run before render; it initialises the base views and builds a
 * binding, throwing when a required view is missing. render returns early when
 * UIHelper.addErrorView reports true. Otherwise, only while bound is false, it applies background,
 * borders and padding, lays out and styles the label, sets tint and ripple, restores the checked
 * state from the view model's form values and attaches touch and checked-change listeners.
 */
package com.quavelia.frontengine.core.elements.fecheckbox;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.FeCheckboxLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FECheckboxController extends FEElementController {

    public FeCheckboxLayoutBinding binding;

    /**
     * Set by CheckboxTouchListener when the check is touched; nothing in this class resets it.
     */
    public boolean touched = false;

    @Override
    public final void render(FEElement element) {
        FECheckbox elementModel = (FECheckbox) element;

        if (UIHelper.addErrorView(super.rootView, elementModel.content.errorInfo))
            return;

        UIHelper.addDebugLabel(super.rootView, elementModel);

        if (!super.bound) {

            super.contentLayout.setBackgroundColor(FEColor.resolve(elementModel.content.backgroundColor));

            BorderHelper.applyBorders(
                    elementModel.content.border,
                    super.leftBorder,
                    super.topBorder,
                    super.rightBorder,
                    super.bottomBorder);

            UIHelper.applyPadding(super.contentLayout, elementModel.content.padding);

            //Label
            {
                ConstraintSet set = new ConstraintSet();
                // Cloning starts from the layout's current constraints, so only the connections
                // made below change when the set is applied.
                set.clone(super.contentLayout);
                // Any position other than "left", compared ignoring case, puts the check on the
                // right; a null position throws here.
                if (elementModel.content.check.position.equalsIgnoreCase("left")) {
                    set.connect(R.id.fe_checkbox_check, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                    set.connect(R.id.fe_checkbox_check, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    set.connect(R.id.fe_checkbox_check, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    // The label starts a gap of dpToPx(8) after the check and ends at the parent's
                    // right edge, and the top and bottom connections to the parent centre both
                    // views vertically.
                    set.connect(R.id.fe_checkbox_label, ConstraintSet.LEFT, R.id.fe_checkbox_check, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(8f, super.rootView.getContext()));
                    set.connect(R.id.fe_checkbox_label, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                    set.connect(R.id.fe_checkbox_label, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    set.connect(R.id.fe_checkbox_label, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                } else {
                    set.connect(R.id.fe_checkbox_check, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                    set.connect(R.id.fe_checkbox_check, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    set.connect(R.id.fe_checkbox_check, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    set.connect(R.id.fe_checkbox_label, ConstraintSet.RIGHT, R.id.fe_checkbox_check, ConstraintSet.LEFT, (int) UIHelper.dpToPx(8f, super.rootView.getContext()));
                    set.connect(R.id.fe_checkbox_label, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                    set.connect(R.id.fe_checkbox_label, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    set.connect(R.id.fe_checkbox_label, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                }
                set.applyTo(super.contentLayout);
            }

            //Label
            TextViewHelper.applyTextInfo(binding.feCheckboxLabel, elementModel.content.label.textInfo, false);

            //Tint
            {
                // ColorStateList uses the first state spec that matches, so the checked entry
                // comes first; unchecked checks are light grey.
                int states[][] = new int[][]{
                        new int[]{android.R.attr.state_checked}, // checked
                        new int[]{-android.R.attr.state_checked}, // unchecked
                };

                int colors[] = new int[]{
                        FEColor.resolve(elementModel.content.check.selectedColor),
                        Color.LTGRAY,
                };

                ColorStateList myColorStateList = new ColorStateList(states, colors);
                binding.feCheckboxCheck.setSupportButtonTintList(myColorStateList);
            }

            //Ripple effect
            {
                // Clipping is turned off on the content layout and the root so the borderless
                // ripple set below can draw beyond the checkbox's bounds.
                super.contentLayout.setClipToPadding(false);
                super.contentLayout.setClipChildren(false);
                super.rootView.setClipToPadding(false);
                super.rootView.setClipChildren(false);

                TypedValue outValue = new TypedValue();
                // The theme's borderless selectable background is resolved to a resource ID and
                // used as the foreground, with the background cleared.
                binding.feCheckboxCheck.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
                binding.feCheckboxCheck.setForeground(binding.feCheckboxCheck.getContext().getDrawable(outValue.resourceId));
                binding.feCheckboxCheck.setBackground(null);
            }

            //Value
            String selectedItem = viewModel.getFormValue(elementModel.content.submit.userAction.get("check"));
            // Only a stored value equal to "true", ignoring case, checks the box, and a null value
            // throws. This runs before the listeners are attached, so restoring the state fires no
            // change callback.
            binding.feCheckboxCheck.setChecked(selectedItem.equalsIgnoreCase("true"));

            //Listener
            binding.feCheckboxCheck.setOnTouchListener(new CheckboxTouchListener(this, 0));
            // The checked-change listener gets this controller, whose touched flag the touch
            // listener above sets, together with the element model.
            binding.feCheckboxCheck.setOnCheckedChangeListener(new CheckboxCheckedChangeListener(this, elementModel));

            super.bound = true;
        }
    }

    @Override
    public final void bindViews(FEContentViewModel viewModel, View view) {
        // Required views are checked one by one, and missingId always holds the ID being checked,
        // so the exception names the first missing view.
        super.initViews(viewModel, view);
        //Binding: every view of the layout must be present
        int missingId = R.id.bottom_border;
        if (ViewBindings.findChildViewById(view, R.id.bottom_border) != null) {
            missingId = R.id.fe_checkbox_check;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(view, R.id.fe_checkbox_check);
            if (checkBox != null) {
                missingId = R.id.content_layout;
                if (ViewBindings.findChildViewById(view, R.id.content_layout) != null) {
                    missingId = R.id.fe_checkbox_label;
                    TextView label = ViewBindings.findChildViewById(view, R.id.fe_checkbox_label);
                    if (label != null) {
                        missingId = R.id.left_border;
                        if (ViewBindings.findChildViewById(view, R.id.left_border) != null) {
                            missingId = R.id.right_border;
                            if (ViewBindings.findChildViewById(view, R.id.right_border) != null) {
                                missingId = R.id.top_border;
                                if (ViewBindings.findChildViewById(view, R.id.top_border) != null) {
                                    // Only the checkbox and label go into the binding; the other
                                    // views are checked for presence only.
                                    binding = new FeCheckboxLayoutBinding(checkBox, label);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the ID's full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
