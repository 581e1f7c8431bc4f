/*
 * Renders the main screen from a page. bindPage shows the page's elements through
 * MainContentViewAdapter and builds `navigationPage`, which onShow later resends while the main
 * auto-refresh flag is set. bindPage then merges FrontEngine's navigations into `navigations` by
 * URI. From fixed URIs it configures the top bar and admin flag, the recommendation view, three
 * top buttons, the bottom toolbar and the number selector. Clicks go through MainClickListener,
 * and submitForm lets some actions through only if FrontEngine.canTriggerClick allows them, then
 * hands them to the root controller tagged "main". `toolbar` and `selectedToolbar` are shared
 * between bindPage and hide, which returns to the first tab or finishes the activity.
 */
package me.cyverix.mneselfcare.ui.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.navigation.FENavigation;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.ImageHelper;
import com.quavelia.frontengine.core.util.json.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.databinding.MainContentViewLayoutBinding;
import me.cyverix.mneselfcare.firebase.FirebaseController;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.UIListener;
import me.cyverix.mneselfcare.ui.recommendation.RecommendationContentView;
import me.cyverix.mneselfcare.util.RecyclerViewHelper;

public class MainContentView implements FEContentViewModel, UIListener {

	public MEMainActivity				activity;
	public RootController				rootController;

	public MainContentViewLayoutBinding binding;

	/**
	 * `currentPage` supplies form values and submits; `navigationPage` is rebuilt on every
	 * bindPage and stays null until the first one.
	 */
	public FEPage						currentPage;
	public FEPage						navigationPage;

	/**
	 * Both lists must be set before bindPage runs, because it iterates `navigationUris` and
	 * appends to `navigations`, which keeps entries across binds.
	 */
	public ArrayList					navigationUris;
	public ArrayList					navigations;

	public MTNavigationToolbar			toolbar;
	/**
	 * Index into toolbar.toolbars of the highlighted tab; 0 is the home tab that hide returns to.
	 */
	public int							selectedToolbar;
	/**
	 * Recomputed on every bindPage from the top navigation; when true, the numbers area is
	 * replaced by an admin label.
	 */
	public boolean						isAdmin;

	@Override
	public final void onShow() {
		// Nothing is re-requested while the flag is off or before any page has been bound.
		if(!rootController.autoRefresh.main || navigationPage == null) {
			return;
		}
		rootController.showView(navigationPage, "main");
	}

	@Override
	public final void showError(String message) {
		rootController.showMessageDialog(message);
	}

	@Override
	public final String getFormValue(String key) {
		return currentPage.getSubmit(key).value;
	}

	@Override
	public final void hide() {
		// On a non-home tab with a toolbar, back switches to tab 0 by submitting that tab's
		// submit; on tab 0 it finishes the activity. With a nonzero tab but no toolbar, nothing
		// happens.
		if(selectedToolbar != 0) {
			if(toolbar != null) {
				selectedToolbar = 0;
				ToolbarData toolbarData = toolbar.toolbars.get(0);
				// pendingValue is set before the submit, so the root controller has the tab's
				// title when it handles it.
				rootController.pendingValue = toolbarData.title;
				submitForm(toolbarData.submit, "");
			}
		} else {
			activity.finish();
		}
	}

	@Override
	public final void submitForm(FESubmit submit, String elementUri) {

		boolean canSubmit = true;

		// Actions are compared ignoring case. "composer" and the listed external or web actions
		// need FrontEngine.canTriggerClick to pass; "params", "copyToClipboard",
		// "secureWebviewPost" and any unlisted action always go through. For example, "Browser" is
		// gated, while "someOtherAction" leaves canSubmit true.
		if(submit.submitAction.equalsIgnoreCase("composer")) {
			canSubmit = FrontEngine.canTriggerClick();
		} else if(submit.submitAction.equalsIgnoreCase("params")) {
			canSubmit = true;
		} else if(submit.submitAction.equalsIgnoreCase("copyToClipboard")) {
			canSubmit = true;
		} else if(submit.submitAction.equalsIgnoreCase("dialNumber") ||
				  submit.submitAction.equalsIgnoreCase("pdf") ||
				  submit.submitAction.equalsIgnoreCase("browser") ||
				  submit.submitAction.equalsIgnoreCase("webViewGet") ||
				  submit.submitAction.equalsIgnoreCase("fireforgetGet") ||
				  submit.submitAction.equalsIgnoreCase("fireforgetPost") ||
				  submit.submitAction.equalsIgnoreCase("mtTelenorAccount") ||
				  submit.submitAction.equalsIgnoreCase("secureWebviewGet")) {
			canSubmit = FrontEngine.canTriggerClick();
		} else if(submit.submitAction.equalsIgnoreCase("secureWebviewPost") ) {
			canSubmit = true;
		}

		// Only allowed submits reach the root controller, together with the current page and the
		// "main" tag.
		if (canSubmit) {
			rootController.handleDialogPopup(submit, currentPage, elementUri, "main");
		}
	}


	public final void bindPage(FEPage page) {

		// A null page is ignored, so the previous page and views stay as they are.
		if (page == null) {
			return;
		}

		currentPage = page;

		FirebaseController.trackStatPage(page);

		// The flag is cleared, so onShow does not re-request the page until something sets the
		// flag again.
		rootController.autoRefresh.main = false;

		// navigationPage holds four submits that describe how to reload this page: view
		// "contentView", transition "main", composer context "nextPage", and this page's URI as
		// nextPageURI.
		navigationPage = new FEPage();
		navigationPage.submits = new ArrayList<FEPageSubmit>();

		FEPageSubmit viewSubmit       = new FEPageSubmit("feSubmitView", "contentView", "");
		FEPageSubmit transitionSubmit = new FEPageSubmit("feTransition", "main", "");
		FEPageSubmit contextSubmit    = new FEPageSubmit("feComposerContext", "nextPage", "");
		FEPageSubmit uriSubmit        = new FEPageSubmit("nextPageURI", page.header.URI, "");

		navigationPage.submits.add(transitionSubmit);
		navigationPage.submits.add(viewSubmit);
		navigationPage.submits.add(contextSubmit);
		navigationPage.submits.add(uriSubmit);

		ArrayList<FEElement> elements = page.content.elements;

		MainContentViewAdapter adapter = new MainContentViewAdapter(this, elements);

		binding.recyclerView.setBackgroundColor(FEColor.resolve(page.content.backgroundColor));

		RecyclerView recyclerView = binding.recyclerView;

		recyclerView.getRecycledViewPool().getRecycledViewCount(R.layout.rec_main_widget_switch_button);
		recyclerView.getRecycledViewPool().getRecycledViewCount(R.layout.rec_main_widget_status_button);

		// Elements are listed vertically in their given order, not reversed.
		recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

		RecyclerViewHelper.applyRecyclerSettings(recyclerView);

		recyclerView.setAdapter(adapter);


		ArrayList navigationUris = this.navigationUris;
		// FrontEngine's navigations for the current URIs, which are merged into this.navigations
		// below.
		ArrayList navigations = FrontEngine.instance.filterNavigations(navigationUris);

		// Add navigations that are not known yet and refresh the ones that changed
		for (Iterator iterator = navigationUris.iterator(); iterator.hasNext(); ) {
			String navigationUri = (String) iterator.next();

			FENavigation current = findNavigation(navigationUri, this.navigations);
			FENavigation filtered = findNavigation(navigationUri, navigations);
			// For a URI not yet known, the filtered entry is appended; findNavigation skips null
			// entries, so a URI that FrontEngine did not return leaves no usable entry.
			if (current == null) {
				this.navigations.add(filtered);
			} else if (!current.equals(filtered) && filtered != null) {
				current.header = filtered.header;
				current.content = filtered.content;
			}
		}

		// Each section below looks up a fixed "Type@Type" URI; when it is missing, its views keep
		// their state, except the three top buttons, which are hidden.
		FENavigation naviImplTop = findNavigation("MTTopNavigation@MTTopNavigation", this.navigations);
		// isAdmin is reset first, so an admin state from an earlier page does not linger when the
		// top navigation is absent.
		isAdmin = false;
		if (naviImplTop != null) {
			MTNavigationTop mainTop = (MTNavigationTop) JsonParser.fromJsonElement(naviImplTop.content, MTNavigationTop.class);
			isAdmin = mainTop.admin;
			int background = FEColor.resolve(mainTop.backgroundColor);
			binding.topLayout.setBackgroundColor(background);
		}

		FENavigation naviImplTopRecommendation = findNavigation("MTNavigationRecommendation@MTNavigationRecommendation", this.navigations);
		if (naviImplTopRecommendation != null) {
			MTNavigationRecommendation recommendation = (MTNavigationRecommendation) JsonParser.fromJsonElement(naviImplTopRecommendation.content, MTNavigationRecommendation.class);
			// The recommendation data is pushed into the root controller's recommendation view,
			// and its title is set there.
			RecommendationContentView recommendationContentView = rootController.recommendationView;
			recommendationContentView.navigation = recommendation;
			recommendationContentView.binding.titleText.setText(recommendation.title);
		}

		FENavigation naviImplTopBusinessButton = findNavigation("MTBusinessButton@MTBusinessButton", this.navigations);
		ImageView topBusinessButtonView = binding.businessButton;
		if (naviImplTopBusinessButton != null) {
			MTBusinessButton topBusinessButton = (MTBusinessButton) JsonParser.fromJsonElement(naviImplTopBusinessButton.content, MTBusinessButton.class);
			// A button is shown only when it has an imageURL. Its submit is stored under
			// R.id.btn_data for the click handler, and the listener codes are 2 business, 1
			// navigation, 3 notification and 0 toolbar tab. INVISIBLE keeps the button's layout
			// space.
			if (topBusinessButton.imageURL != null) {
				topBusinessButtonView.setVisibility(View.VISIBLE);
				ImageHelper.loadImage(topBusinessButtonView, topBusinessButton.imageURL);
				topBusinessButtonView.setTag(R.id.btn_data, topBusinessButton.submit);
				topBusinessButtonView.setOnClickListener(new MainClickListener(2, this));
			} else {
				topBusinessButtonView.setVisibility(View.INVISIBLE);
			}
		} else {
			topBusinessButtonView.setVisibility(View.INVISIBLE);
		}

		FENavigation naviImplTopButton = findNavigation("MTNavigationButton@MTNavigationButton", this.navigations);
		ImageView topButtonView = binding.navigationButton;
		if (naviImplTopButton != null) {
			MTNavigationButton topButton = (MTNavigationButton) JsonParser.fromJsonElement(naviImplTopButton.content, MTNavigationButton.class);
			if (topButton.imageURL != null) {
				topButtonView.setVisibility(View.VISIBLE);
				ImageHelper.loadImage(topButtonView, topButton.imageURL);
				topButtonView.setTag(R.id.btn_data, topButton.submit);
				topButtonView.setOnClickListener(new MainClickListener(1, this));
			} else {
				topButtonView.setVisibility(View.INVISIBLE);
			}
		} else {
			topButtonView.setVisibility(View.INVISIBLE);
		}

		FENavigation naviImplTopNotification = findNavigation("MTNavigationNotification@MTNavigationNotification", this.navigations);
		ImageView topNotificationView = binding.notificationButton;
		if (naviImplTopNotification != null) {
			MTNavigationNotification topNotification = (MTNavigationNotification) JsonParser.fromJsonElement(naviImplTopNotification.content, MTNavigationNotification.class);
			if (topNotification.imageURL != null) {
				topNotificationView.setVisibility(View.VISIBLE);
				ImageHelper.loadImage(topNotificationView, topNotification.imageURL);
				// The badge shows only that something is unread, not the count: unread 0 hides it,
				// and 3 shows it.
				if (topNotification.unread > 0) {
					binding.unreadBadge.setVisibility(View.VISIBLE);
				} else {
					binding.unreadBadge.setVisibility(View.INVISIBLE);
				}
				topNotificationView.setTag(R.id.btn_data, topNotification.submit);
				topNotificationView.setOnClickListener(new MainClickListener(3, this));
			} else {
				topNotificationView.setVisibility(View.INVISIBLE);
			}
		} else {
			topNotificationView.setVisibility(View.INVISIBLE);
		}

		FENavigation naviToolbar = findNavigation("MTNavigationToolbar@MTNavigationToolbar", this.navigations);

		if(naviToolbar != null) {

			this.toolbar = (MTNavigationToolbar)JsonParser.fromJsonElement(naviToolbar.content, MTNavigationToolbar.class);

			LinearLayout toolbarView = binding.toolbarLayout;

			// The toolbar is rebuilt from scratch on each bind; clearing it first prevents
			// duplicate tabs.
			toolbarView.removeAllViews();
			toolbarView.setBackgroundColor(Color.parseColor(FEColor.isDarkMode() ? "#652f8f" : "#efedfb"));

			if(this.toolbar.toolbars.size() > 0) {

				// The weight sum equals the tab count.
				toolbarView.setWeightSum(this.toolbar.toolbars.size());

				for (int i = 0; i < this.toolbar.toolbars.size(); ++i) {

					ToolbarData toolbarData = this.toolbar.toolbars.get(i);
					View button = LayoutInflater.from(this.activity).inflate(R.layout.mebtn_main_button, toolbarView, false);

					ImageView buttonImageView = button.findViewById(R.id.image_view);
					ImageHelper.loadImage(buttonImageView, toolbarData.imageURL);

					TextView buttonTextView = button.findViewById(R.id.text_view);
					buttonTextView.setText(toolbarData.title);
					buttonTextView.setTypeface(FontsHelper.getTypeface("default2", "bold"));

					// The tab index is stored as the button's tag for the click handler.
					button.setTag(i);

					// The selected tab is fully opaque and sets pendingValue to its title, while
					// the others are drawn at 0.6 alpha. For example, with selectedToolbar 2 of 4
					// tabs, only the third button is at 1.0.
					if (this.selectedToolbar == i) {
						rootController.pendingValue = toolbarData.title;
						ImageHelper.loadTintedImage(buttonImageView, toolbarData.imageURL, toolbarData.selectedButtonColor);
						buttonTextView.setTextColor(FEColor.resolve(toolbarData.selectedButtonColor));
						button.setAlpha(1.0f);
					} else {
						ImageHelper.loadTintedImage(buttonImageView, toolbarData.imageURL, toolbarData.selectedButtonColor);
						buttonTextView.setTextColor(FEColor.resolve(toolbarData.selectedButtonColor));
						button.setAlpha(0.6f);
					}

					button.setOnClickListener(new MainClickListener(0, this));

					toolbarView.addView(button);
				}
			}
		}

		FENavigation implTopNumbers = findNavigation("MTNavigationNumbers@MTNavigationNumbers", this.navigations);
		if (implTopNumbers != null) {

			// Admins see a fixed admin label in place of the number selector.
			if(isAdmin) {
				binding.adminText.setVisibility(View.VISIBLE);
				binding.numbersLayout.setVisibility(View.INVISIBLE);

				binding.adminText.setText("Pregled za administratora");
				binding.adminText.setTypeface(FontsHelper.getTypeface("default2", "bold"));
			} else {
				binding.adminText.setVisibility(View.INVISIBLE);
				binding.numbersLayout.setVisibility(View.VISIBLE);

				MTNavigationNumbers numbers = (MTNavigationNumbers) JsonParser.fromJsonElement(implTopNumbers.content, MTNavigationNumbers.class);

				// With more than one number, the arrow and scroll background are shown and the
				// first entry is displayed. Every isDefault entry then overrides it with
				// highlighted styling, so the last default wins, and tapping opens the numbers
				// dialog. Exactly one number is shown plainly with no arrow, and zero hides the
				// area.
				if (numbers.numbers.size() > 1) {
					binding.numbersLayout.setVisibility(View.VISIBLE);
					binding.numbersArrow.setVisibility(View.VISIBLE);
					binding.numbersLayout.setBackgroundResource(FEColor.themeMode == 0 ? R.drawable.toolbar_scroll_light : R.drawable.toolbar_scroll_dark);
					binding.numberTitleText.setText(numbers.numbers.get(0).title);
					binding.msisdnText.setText(numbers.numbers.get(0).msisdn);
					binding.numberLine.setBackgroundColor(FEColor.resolve(numbers.numbers.get(0).lineColor));
					Iterator iterator = numbers.numbers.iterator();

					while (iterator.hasNext()) {
						NumberData number = (NumberData) iterator.next();
						if (number.isDefault) {
							binding.numberTitleText.setTextColor(FEColor.themeMode == 0 ? Color.parseColor("#662e8f") : Color.parseColor("#f5b01a"));
							binding.numberTitleText.setTypeface(FontsHelper.getTypeface("default2", "bold"));
							binding.numberTitleText.setText(number.title);
							binding.msisdnText.setText(number.msisdn);
							binding.msisdnText.setTextColor(FEColor.themeMode == 0 ? Color.parseColor("#000000") : Color.parseColor("#ededed"));
							binding.numberLine.setBackgroundColor(FEColor.resolve(number.lineColor));
						}
					}

					binding.numbersLayout.setOnClickListener(new NumbersDialogClickListener(this, numbers, 0));
				} else if (numbers.numbers.size() > 0) {
					binding.numbersLayout.setVisibility(View.VISIBLE);
					binding.numbersArrow.setVisibility(View.INVISIBLE);
					binding.numbersLayout.setBackgroundResource(android.R.color.transparent);
					binding.numberTitleText.setText(numbers.numbers.get(0).title);
					binding.msisdnText.setText(numbers.numbers.get(0).msisdn);
					binding.numberLine.setBackgroundColor(FEColor.resolve(numbers.numbers.get(0).lineColor));
				} else {
					binding.numbersLayout.setVisibility(View.INVISIBLE);
				}
			}


		}

		// A new swipe-refresh listener is attached on each bind.
		MainRefreshListener refreshListener = new MainRefreshListener(this);
		binding.swipeRefreshLayout.setOnRefreshListener(refreshListener);



	}

	/**
	 * Returns the first entry whose header URI matches ignoring case. Null entries, null headers
	 * and null URIs are skipped, and a null list or no match gives null.
	 */
	public static FENavigation findNavigation(String uri, ArrayList navigations) {

		if(navigations == null) {
			return null;
		}

		Iterator iterator = navigations.iterator();

		while(iterator.hasNext()) {
			FENavigation naviImpl = (FENavigation)iterator.next();
			if (naviImpl != null && naviImpl.header != null && naviImpl.header.URI != null && naviImpl.header.URI.equalsIgnoreCase(uri)) {
				return naviImpl;
			}
		}

		return null;
	}

}
