/*
 * Binds a switch element's label and SwitchCompat, then lays them out and styles them once per
 * controller. render places the switch on the left or right and attaches the label to the opposite
 * parent edge, tints thumb and track, and restores the checked state from settings or from the
 * form. Only after that are the touch and checked listeners attached, so the restore does not
 * trigger a submit. SwitchCheckedListener then calls submitSwitchState, which writes "true" or
 * "false" into the submit params and posts the form to the element's header URI.
 */
package com.quavelia.frontengine.core.elements.feswitch;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FESubmitParam;
import com.quavelia.frontengine.core.elements.fecheckbox.CheckboxTouchListener;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class FESwitchController extends FEElementController {

    public TextView label;
    public SwitchCompat switchView;

    /**
     * Gate read and cleared by SwitchCheckedListener: a check change submits only when this is
     * true, and each handled change resets it to false.
     */
    public boolean listening;

    @Override
    public final void bindViews(FEContentViewModel viewModel, View rootView) {
        initViews(viewModel, rootView);
        label = rootView.findViewById(R.id.label);
        switchView = rootView.findViewById(R.id.switch_);
    }

    @Override
    public final void render(final FEElement element) {
        final FESwitch feSwitch = (FESwitch) element;
        UIHelper.addDebugLabel(rootView, feSwitch);

        // When addErrorView reports that it showed an error, the switch is not styled or bound at
        // all.
        if (UIHelper.addErrorView(rootView, feSwitch.content.errorInfo)) return;

        // The remaining setup, including listener registration, runs once; later renders only
        // refresh the debug label and error check.
        if (bound) return;

        contentLayout.setBackgroundColor(FEColor.resolve(feSwitch.content.backgroundColor));

        BorderHelper.applyBorders(
                feSwitch.content.border,
                leftBorder,
                topBorder,
                rightBorder,
                bottomBorder
        );

        UIHelper.applyPadding(contentLayout, feSwitch.content.padding);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(contentLayout);
        // The label is attached to the parent edge opposite the switch
        int labelSide;
        // Only "left", in any letter case, puts the switch on the left; any other position value
        // places it on the right.
        if (feSwitch.content.switchData.position.equalsIgnoreCase("left")) {
            constraintSet.connect(R.id.switch_, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            constraintSet.connect(R.id.switch_, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.switch_, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            // 8 dp gap between the label and the switch, converted to pixels for the current
            // display density.
            int offset = (int) UIHelper.dpToPx(8, rootView.getContext());
            labelSide = ConstraintSet.RIGHT;
            constraintSet.connect(R.id.label, ConstraintSet.LEFT, R.id.switch_, ConstraintSet.RIGHT, offset);
        } else {
            constraintSet.connect(R.id.switch_, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(R.id.switch_, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.switch_, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            int offset = (int) UIHelper.dpToPx(8, rootView.getContext());
            labelSide = ConstraintSet.LEFT;
            constraintSet.connect(R.id.label, ConstraintSet.RIGHT, R.id.switch_, ConstraintSet.LEFT, offset);
        }
        // labelSide is RIGHT when the switch is on the left and LEFT otherwise, so the label spans
        // from the switch to the far edge.
        constraintSet.connect(R.id.label, labelSide, ConstraintSet.PARENT_ID, labelSide, 0);
        constraintSet.connect(R.id.label, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.label, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(contentLayout);

        TextViewHelper.applyTextInfo(label, feSwitch.content.label.textInfo, false);

        // The thumb stays white in both checked and unchecked states; only the track shows the
        // element's colors.
        ColorStateList thumbTint = new ColorStateList(
                new int[][] {
                        new int[] {android.R.attr.state_checked},    //checked
                        new int[] {-android.R.attr.state_checked},   // uncheck
                },
                new int[]{
                        Color.WHITE,
                        Color.WHITE
                }
        );

        // Track colors come from switchData: selectedColor while checked, unselectedColor while
        // unchecked.
        ColorStateList trackTint = new ColorStateList(
                new int[][] {
                        new int[] {android.R.attr.state_checked},    //checked
                        new int[] {-android.R.attr.state_checked},   // uncheck
                },
                new int[]{
                        FEColor.resolve(feSwitch.content.switchData.selectedColor),
                        FEColor.resolve(feSwitch.content.switchData.unselectedColor),
                }
        );

        switchView.setThumbTintList(thumbTint);
        switchView.setTrackTintList(trackTint);

        // A borderless ripple draws outside the switch's own bounds, so clipping is turned off on
        // both the content layout and the root view to keep it visible.
        contentLayout.setClipToPadding(false);
        contentLayout.setClipChildren(false);
        rootView.setClipToPadding(false);
        rootView.setClipChildren(false);

        TypedValue typedValue = new TypedValue();
        // Resolves the theme's borderless selectable background to a drawable resource and uses it
        // as the switch foreground, with no background behind it.
        switchView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        switchView.setForeground(switchView.getContext().getDrawable(typedValue.resourceId));
        switchView.setBackground(null);

        // Check stored value
        if (feSwitch.content.switchData.biometric) {
            // A biometric switch reflects the "biometrics" flag from FrontEngine settings instead
            // of any form value.
            boolean value = FrontEngine.instance.settings.getBoolean("biometrics");
            switchView.setChecked(value);
        } else {
            String storedValue = viewModel.getFormValue(feSwitch.content.submit.userAction.get("switch"));
            // Only a stored value equal to "true", ignoring case, checks the switch; any other
            // value leaves it unchecked.
            if (storedValue.equalsIgnoreCase("true")) {
                switchView.setChecked(true);
            } else {
                switchView.setChecked(false);
            }
        }

        // Both listeners are attached after setChecked above, so restoring the stored state does
        // not reach SwitchCheckedListener.
        switchView.setOnTouchListener(new CheckboxTouchListener(this, 1));
        switchView.setOnCheckedChangeListener(new SwitchCheckedListener(this, feSwitch));

        bound = true;
    }

    /**
     * Sends the new switch state. For "fireforgetPost" a fresh FESubmitParam keyed by the "switch"
     * user action is appended to submit.params on each call; other actions rely on the params
     * already present. The value is then set as String.valueOf(state), e.g. "true", and the form
     * is submitted to the header URI.
     */
    public final void submitSwitchState(FESwitch feSwitch, boolean state) {
        String key = null;
        if (feSwitch.content.submit.submitAction.equalsIgnoreCase("fireforgetPost")) {
            key = feSwitch.content.submit.userAction.get("switch");
            FESubmitParam param = new FESubmitParam();
            param.key = key;
            feSwitch.content.submit.params.add(param);
        } else {
            key = feSwitch.content.submit.userAction.get("switch");
        }

        feSwitch.content.submit.setParamValue(key, String.valueOf(state));

        viewModel.submitForm(feSwitch.content.submit, feSwitch.header.URI);
    }
}
