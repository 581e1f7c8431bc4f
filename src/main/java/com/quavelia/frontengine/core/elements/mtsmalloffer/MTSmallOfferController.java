/*
 * Binds and draws the small-offer element. bindViews checks that the inflated layout holds every
 * required view, keeps the image, title and overlay in a binding and makes the whole root view
 * clickable. render reads that binding, so it must come after bindViews, and fills the views from
 * an MTSmallOffer. After the first full render sets bound, later calls still run the error check
 * and add the debug label but skip everything else.
 */
package com.quavelia.frontengine.core.elements.mtsmalloffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtSmallOfferLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTSmallOfferController extends FEElementController {
	public MtSmallOfferLayoutBinding binding;

	@Override
	public final void bindViews(FEContentViewModel viewModel, View rootView) {
		initViews(viewModel, rootView);
		// Every required view must be present; otherwise report the first missing ID
		int id = 2131296341;
		// id is updated before each lookup, so when one returns null the exception below names
		// that view; views found but not kept in the binding are checked for presence only.
		if (ViewBindings.findChildViewById(rootView, 2131296341) != null) {
			id = 2131296364;
			if (ViewBindings.findChildViewById(rootView, 2131296364) != null) {
				id = 2131296438;
				if (ViewBindings.findChildViewById(rootView, 2131296438) != null) {
					id = 2131296563;
					ImageView image = ViewBindings.findChildViewById(rootView, 2131296563);
					if (image != null) {
						id = 2131296592;
						TextView title = ViewBindings.findChildViewById(rootView, 2131296592);
						if (title != null) {
							id = 2131296598;
							if (ViewBindings.findChildViewById(rootView, 2131296598) != null) {
								id = 2131296612;
								View overlay = ViewBindings.findChildViewById(rootView, 2131296612);
								if (overlay != null) {
									id = 2131296789;
									if (ViewBindings.findChildViewById(rootView, 2131296789) != null) {
										ConstraintLayout rootLayout = (ConstraintLayout) rootView;
										id = 2131296940;
										if (ViewBindings.findChildViewById(rootView, 2131296940) != null) {
											binding = new MtSmallOfferLayoutBinding(image, title, overlay);
											rootView.setOnClickListener(clickListener);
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
		// Reached only when a lookup returned null, since every success path returns above;
		// getResourceName turns the remembered ID into a readable name for the message.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void render(FEElement element) {
		final MTSmallOffer offer = (MTSmallOffer) element;

		// A true result returns before the debug label and all content, and bound stays false.
		if(UIHelper.addErrorView(rootView, offer.content.errorInfo)) {
			return;
		}

		UIHelper.addDebugLabel(rootView, element);

		if(!bound) {
			contentLayout.setBackgroundColor(FEColor.resolve(offer.content.backgroundColor));
			BorderHelper.applyBorders(offer.content.border, leftBorder, topBorder, rightBorder, bottomBorder);
			UIHelper.applyPadding(contentLayout, offer.content.padding);

			// Replace the %%distance placeholder with the distance in km
			if(offer.content.location != null) {
				offer.distanceKm = offer.content.location.distanceKm();
			}
			// A distance of -99.0 leaves the text untouched; otherwise, for example, 3.456 becomes
			// "3.46 Km", with the decimal separator from the default locale. The result is written
			// back into the model's text, so the placeholder is gone afterwards.
			if(offer.content.location != null && offer.distanceKm != -99.0) {
				offer.content.offer.textInfo.text = offer.content.offer.textInfo.text.replace("%%distance", String.format("%.2f", offer.distanceKm) + " Km");
			}

			TextViewHelper.applyTextInfo(binding.title, offer.content.offer.textInfo, offer.content.offer.htmlText);
			Glide.with(binding.image.getContext()).load(offer.content.offer.iconURL).into(binding.image);
			binding.overlay.setBackgroundColor(FEColor.resolve(offer.content.offer.lineColor));

			// Stored on the root view, the same view that received the click listener in
			// bindViews.
			rootView.setTag(R.id.tag_fe_element, offer);
			bound = true;
		}
	}

	public CommonClickListener clickListener;
}
