/*
 * Binds and draws a row holding a switch and two text labels. bindViews looks the three views up
 * by ID. render uses them once, after the error check passes, to lay them out through a
 * ConstraintSet, tint the switch, restore its saved form value and send a form submit on each
 * toggle. switchData.position decides whether the switch sits at the left or right edge.
 */
package com.quavelia.frontengine.core.elements.mtswitch2col;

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
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTSwitch2ColController extends FEElementController {
	public SwitchCompat switchControl;
	public TextView labelLeft;
	public TextView labelRight;

	@Override
	public final void bindViews(FEContentViewModel viewModel, View rootView) {
		initViews(viewModel, rootView);
		labelLeft = rootView.findViewById(R.id.labelLeft);
		labelRight = rootView.findViewById(R.id.labelRight);
		switchControl = rootView.findViewById(R.id.switchControl);
	}

	@Override
	public final void render(FEElement element) {
		final MTSwitch2Col mtSwitch2Col = (MTSwitch2Col) element;

		if(UIHelper.addErrorView(rootView, mtSwitch2Col.content.errorInfo)) {
			return;
		}

		UIHelper.addDebugLabel(rootView, element);

		if(!bound) {
			contentLayout.setBackgroundColor(FEColor.resolve(mtSwitch2Col.content.backgroundColor));
			BorderHelper.applyBorders(mtSwitch2Col.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
			UIHelper.applyPadding(contentLayout, mtSwitch2Col.content.padding);


			ConstraintSet set = new ConstraintSet();
			// Cloning copies the layout's current constraints, so only those set below change when
			// applyTo runs.
			set.clone(contentLayout);

			// Only "left", in any letter case, puts the switch first; any other value, such as
			// "right" or "center", takes the else branch with the switch at the right edge.
			if(mtSwitch2Col.content.switchData.position.equalsIgnoreCase("left")) {
				set.connect(R.id.switchControl, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
				set.connect(R.id.switchControl, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
				set.connect(R.id.switchControl, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

				// Order from left: switch, labelLeft 8dp after it, then labelRight stretching to
				// 8dp from the parent's right.
				set.connect(R.id.labelLeft, ConstraintSet.LEFT, R.id.switchControl, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(8, rootView.getContext()));
				set.connect(R.id.labelLeft, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
				set.connect(R.id.labelLeft, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

				set.connect(R.id.labelRight, ConstraintSet.LEFT, R.id.labelLeft, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(8, rootView.getContext()));
				set.connect(R.id.labelRight, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(8, rootView.getContext()));
			} else {
				// Mirrored order: labelLeft 8dp from the parent's left, labelRight between it and
				// the switch, which sits 8dp from the right edge.
				set.connect(R.id.switchControl, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(8, rootView.getContext()));
				set.connect(R.id.switchControl, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
				set.connect(R.id.switchControl, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

				set.connect(R.id.labelLeft, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, (int) UIHelper.dpToPx(8, rootView.getContext()));
				set.connect(R.id.labelLeft, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
				set.connect(R.id.labelLeft, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

				set.connect(R.id.labelRight, ConstraintSet.LEFT, R.id.labelLeft, ConstraintSet.RIGHT, (int) UIHelper.dpToPx(8, rootView.getContext()));
				set.connect(R.id.labelRight, ConstraintSet.RIGHT, R.id.switchControl, ConstraintSet.LEFT, (int) UIHelper.dpToPx(8, rootView.getContext()));
			}

			set.connect(R.id.labelRight, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
			set.connect(R.id.labelRight, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

			set.applyTo(contentLayout);



			UIHelper.setPercentWidth(labelLeft, mtSwitch2Col.content.labelLeft.widthPercent);
			TextViewHelper.applyTextInfo(labelLeft, mtSwitch2Col.content.labelLeft.textInfo, false);
			TextViewHelper.applyTextInfo(labelRight, mtSwitch2Col.content.labelRight.textInfo, false);

			// A ColorStateList picks the first matching state set, so checked gets the first
			// colour and every other state the second.
			int states[][] = {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
			int thumbColors[] = new int[]{FEColor.resolve(mtSwitch2Col.content.switchData.selectedColor), Color.WHITE};
			ColorStateList thumb = new ColorStateList(states, thumbColors);

			// OR-ing with 0x5f5f5f raises each RGB channel to at least 0x5F and keeps alpha; for
			// example 0xFF1E88E5 becomes 0xFF5FDFFF.
			int trackColors[] = new int[]{FEColor.resolve(mtSwitch2Col.content.switchData.selectedColor)|0x5f5f5f, Color.LTGRAY};
			ColorStateList track = new ColorStateList(states, trackColors);
			switchControl.setThumbTintList(thumb);
			switchControl.setTrackTintList(track);

			// The saved value is restored before the listener is attached, so restoring submits
			// nothing. Every toggle stores "true" or "false" under the "switch" key and submits.
			if (mtSwitch2Col.content.submit != null) {
				// One key both reads the stored value and names the parameter written on toggle;
				// no stored value reads as unchecked, since "true".equalsIgnoreCase(null) is
				// false.
				String key = mtSwitch2Col.content.submit.userAction.get("switch");
				switchControl.setChecked("true".equalsIgnoreCase(viewModel.getFormValue(key)));
				switchControl.setOnCheckedChangeListener((button, isChecked) -> {
					// The same submit object is changed in place on every toggle and then sent
					// with the header URI.
					mtSwitch2Col.content.submit.setParamValue(key, String.valueOf(isChecked));
					viewModel.submitForm(mtSwitch2Col.content.submit, mtSwitch2Col.header.URI);
				});
			}

			// Clipping is turned off on both parents so the borderless ripple set below can draw
			// beyond the switch's bounds.
			contentLayout.setClipToPadding(false);
			contentLayout.setClipChildren(false);

			rootView.setClipToPadding(false);
			rootView.setClipChildren(false);



			TypedValue typedValue = new TypedValue();
			// With resolveRefs true, resourceId points to the theme's drawable, which becomes the
			// switch's foreground.
			switchControl.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);

			switchControl.setForeground(switchControl.getContext().getDrawable(typedValue.resourceId));


			// The ripple comes from the foreground, so the background is dropped
			switchControl.setBackground(null);

			bound = true;
		}
	}
}
