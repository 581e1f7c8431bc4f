/*
 * Binds and draws the two-part offer element. bindViews checks that every required view is in the
 * inflated layout, keeps five of them in a binding and gives the left icon and the right offer
 * view one shared click listener. render reads the binding, so it must come after bindViews, and
 * fills those views. Each clickable view is tagged with the element and its own submit, the icon
 * from offerLeft and the right view from offerRight. After the first full render sets bound, later
 * calls only run the error check and debug label.
 */
package com.quavelia.frontengine.core.elements.mtsmalloffer2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtSmallOffer2LayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTSmallOffer2Controller extends FEElementController {
	public MtSmallOffer2LayoutBinding binding;

	@Override
	public final void bindViews(FEContentViewModel viewModel, View rootView) {
		initViews(viewModel, rootView);
		// Every required view must be present; otherwise report the first missing ID
		int id = 2131296341;
		// id is updated before each lookup, so when one returns null the exception below names
		// that view; views found but not kept are checked for presence only.
		if (ViewBindings.findChildViewById(rootView, 2131296341) != null) {
			id = 2131296364;
			if (ViewBindings.findChildViewById(rootView, 2131296364) != null) {
				id = 2131296409;
				View offerRight = ViewBindings.findChildViewById(rootView, 2131296409);
				if (offerRight != null) {
					id = 2131296438;
					if (ViewBindings.findChildViewById(rootView, 2131296438) != null) {
						id = 2131296563;
						ImageView iconLeft = ViewBindings.findChildViewById(rootView, 2131296563);
						if (iconLeft != null) {
							id = 2131296592;
							TextView labelLeft = ViewBindings.findChildViewById(rootView, 2131296592);
							if (labelLeft != null) {
								id = 2131296598;
								if (ViewBindings.findChildViewById(rootView, 2131296598) != null) {
									id = 2131296612;
									View lineLeft = ViewBindings.findChildViewById(rootView, 2131296612);
									if (lineLeft != null) {
										id = 2131296768;
										TextView labelRight = ViewBindings.findChildViewById(rootView, 2131296768);
										if (labelRight != null) {
											id = 2131296789;
											if (ViewBindings.findChildViewById(rootView, 2131296789) != null) {
												ConstraintLayout rootLayout = (ConstraintLayout) rootView;
												id = 2131296940;
												if (ViewBindings.findChildViewById(rootView, 2131296940) != null) {
													binding = new MtSmallOffer2LayoutBinding(offerRight, iconLeft, labelLeft, lineLeft,
															labelRight);

													binding.iconLeft.setOnClickListener(clickListener);
													binding.offerRight.setOnClickListener(clickListener);
													return;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only if a lookup returned null; getResourceName turns the remembered ID into a
		// readable name for the message.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void render(FEElement element) {
		final MTSmallOffer2 mtSmallOffer2 = (MTSmallOffer2) element;

		// A true result returns before the debug label and all content, and bound stays false.
		if(UIHelper.addErrorView(rootView, mtSmallOffer2.content.errorInfo)) {
			return;
		}

		UIHelper.addDebugLabel(rootView, element);

		if(!bound) {
			contentLayout.setBackgroundColor(FEColor.resolve(mtSmallOffer2.content.backgroundColor));
			BorderHelper.applyBorders(mtSmallOffer2.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
			UIHelper.applyPadding(contentLayout, mtSmallOffer2.content.padding);

			Glide.with(binding.iconLeft.getContext()).load(mtSmallOffer2.content.offerLeft.iconURL).into(binding.iconLeft);


			binding.iconLeft.setTag(R.id.tag_fe_element, mtSmallOffer2);
			// Both views share one listener, so these tags are what differ between a click on the
			// icon and a click on the right offer.
			binding.iconLeft.setTag(R.id.tag_fe_submit, mtSmallOffer2.content.offerLeft.submit);

			binding.lineLeft.setBackgroundColor(FEColor.resolve(mtSmallOffer2.content.offerLeft.lineColor));

			TextViewHelper.applyTextInfo(binding.labelLeft, mtSmallOffer2.content.offerRight.labelLeft.textInfo, mtSmallOffer2.content.offerRight.labelLeft.htmlText);
			// The left label's text, HTML flag and width come from offerRight.labelLeft, while the
			// right label always passes false and so is shown as plain text.
			UIHelper.setPercentWidth(binding.labelLeft, mtSmallOffer2.content.offerRight.labelLeft.widthPercent);

			TextViewHelper.applyTextInfo(binding.labelRight, mtSmallOffer2.content.offerRight.labelRight.textInfo, false);

			binding.offerRight.setTag(R.id.tag_fe_element, mtSmallOffer2);
			binding.offerRight.setTag(R.id.tag_fe_submit, mtSmallOffer2.content.offerRight.submit);
			bound = true;
		}
	}

	public CommonClickListener clickListener;
}
