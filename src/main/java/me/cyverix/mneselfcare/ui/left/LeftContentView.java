/*
 * Manages a left-hand panel: bindViews finds its child views, builds the binding, colours it for
 * the theme and wires its close button, while applyStyle restyles the header from a page's style
 * JSON. As a content view model it reads form values from `page` and forwards submits to the root
 * controller tagged "left". onShow re-requests `submitPage` only when the root controller's left
 * auto-refresh flag is set. bindViews must run before applyStyle or slideOut, which both use the
 * binding and layout. Closing slides the layout out, then removes it from the activity's container
 * and unregisters this view from the root controller.
 */
package me.cyverix.mneselfcare.ui.left;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.fecarousel.CarouselClickListener;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.json.JsonParser;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.databinding.LeftContentViewLayoutBinding;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.UIListener;
import me.cyverix.mneselfcare.ui.main.MainContentViewAdapter;

public class LeftContentView implements FEContentViewModel, UIListener {

	public MEMainActivity		activity;
	public RootController		rootController;

	/**
	 * `page` is the page whose submits getFormValue reads and submitForm passes on; `submitPage`
	 * is the page onShow asks the root controller to show again.
	 */
	public FEPage				page;
	public FEPage				submitPage;

	public LeftContentViewLayoutBinding binding;
	public ConstraintLayout layout;

	public MainContentViewAdapter adapter;

	@Override
	public final void onShow() {
		// Showing the panel re-requests its page only while the left auto-refresh flag is on;
		// otherwise it does nothing.
		if(!rootController.autoRefresh.left) {
			return;
		}
		rootController.showView(submitPage, "left");
	}

	@Override
	public final void showError(String message) {
		rootController.showMessageDialog(message);
	}

	@Override
	public final String getFormValue(String key) {
		// Values come from `page`, not from `submitPage`.
		return page.getSubmit(key).value;
	}

	@Override
	public final void hide() {
		// Closing always goes through the slide animation; the close button wired in bindViews
		// calls this too.
		slideOut();
	}


	@Override
	public final void submitForm(FESubmit submit, String elementUri) {
		// The current page and the "left" tag let the root controller tell which view sent the
		// submit.
		rootController.handleDialogPopup(submit, page, elementUri, "left");
	}


	public final void slideOut() {

		// The title is cleared before the slide starts.
		binding.messageText.setText("");

		// The layout moves right by the container's full width over 300 ms; with a 1080 px wide
		// container it goes from x 0 to x 1080, fully off-screen.
		layout.animate()
				.translationXBy(activity.contentContainer.getWidth())
				.setDuration(300)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {

						// Translation is reset before removal, so if the same layout is added
						// again it starts at x 0 rather than off-screen.
						layout.setTranslationX(0);

						// Removal and unregistering wait for the animation to end, so the panel
						// stays visible while it slides.
						activity.contentContainer.removeView(layout);

						rootController.removeListener(LeftContentView.this);
					}
				});


	}

	/**
	 * Applies the page's header style, if it has one: the header's colour and its title.
	 */
	public final void applyStyle(FEPage page) {
		// The page's style JSON is parsed into LeftPageStyle; if that gives null, the header keeps
		// its current look.
		LeftPageStyle style = (LeftPageStyle) JsonParser.fromJsonElement(page.content.style, LeftPageStyle.class);
		if (style == null) {
			return;
		}
		// The header colour goes on the binding's header layout, and the title text settings go on
		// messageText.
		binding.layout.setBackgroundColor(FEColor.resolve(style.headerColor));
		TextViewHelper.applyTextInfo(binding.messageText, style.title.textInfo, false);
	}

	/**
	 * The layout must contain all five child views looked up below, or this throws.
	 */
	public final void bindViews(ConstraintLayout layout) {
		this.layout = layout;

		// Each required child view is looked up in turn; the first one missing is reported by its id
		int missingId = 2131296351;
		ImageView imageView = (ImageView) ViewBindings.findChildViewById(layout, 2131296351);
		if (imageView != null) {
			// missingId is moved on before each lookup, so when a lookup returns null it already
			// holds that view's id.
			missingId = 2131296622;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(layout, 2131296622);
			if (progressBar != null) {
				missingId = 2131296781;
				RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(layout, 2131296781);
				if (recyclerView != null) {
					missingId = 2131296929;
					TextView textView = (TextView) ViewBindings.findChildViewById(layout, 2131296929);
					if (textView != null) {
						missingId = 2131296937;
						ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(layout, 2131296937);
						if (constraintLayout != null) {
							// The binding is built only once all five views are found, with the
							// arguments in lookup order.
							this.binding = new LeftContentViewLayoutBinding(imageView, progressBar, recyclerView, textView, constraintLayout);

							// Light and dark background colours; a nonzero FEColor.themeMode
							// selects the dark one.
							int color = Color.parseColor("#eeebfa");
							int colorDark = Color.parseColor("#662e8f");


							imageView.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View view) {

									hide();
								}
							});


							binding.layout.setOnClickListener(new CarouselClickListener(3));
							// The same colour goes on the root, the header and the list, so all
							// three match.
							layout.setBackgroundColor(FEColor.themeMode != 0 ? colorDark : color);
							binding.layout.setBackgroundColor(FEColor.themeMode != 0 ? colorDark : color);
							binding.recyclerView.setBackgroundColor(FEColor.themeMode != 0 ? colorDark : color);
							// Returning here skips the error path below, which only runs when a
							// lookup has failed.
							return;
						}
					}
				}
			}
		}
		// The id is turned into its resource name for the exception message.
		String resourceName = layout.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

}
