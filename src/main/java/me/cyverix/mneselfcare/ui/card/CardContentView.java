/*
 * Shows a card as a bottom sheet. The constructor finds five child views in the parent, applies
 * light or dark drawables by FEColor.themeMode, and starts the sheet collapsed with zero peek.
 * While expanded the view is registered with RootController as a UIListener; hide() collapses the
 * sheet, and collapsing hides the shared overlay and unregisters the view. As an
 * FEContentViewModel it reads form values from the assigned page and sends errors and submits to
 * RootController, tagging submits "card".
 */
package me.cyverix.mneselfcare.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.page.FEPage;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.databinding.CardContentViewLayoutBinding;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.UIListener;
import me.cyverix.mneselfcare.ui.main.MainContentViewAdapter;

public class CardContentView implements FEContentViewModel, UIListener {
    /**
     * Page read by getFormValue and passed on by submitForm; it must be set before either of them
     * runs.
     */
    public FEPage page;
    public MainContentViewAdapter adapter;
    public final CardContentViewLayoutBinding binding;
    public final RootController rootController;
    /**
     * Drives the parent layout as a bottom sheet; built once in the constructor and used by
     * collapseSheet.
     */
    public final BottomSheetBehavior sheetBehavior;

    /**
     * Each lookup is nested in the previous one, so success returns early and the final throw is
     * reached only when a child is absent.
     */
    public CardContentView(MEMainActivity activity, RootController rootController, ConstraintLayout parent) {
        this.rootController = rootController;

        // missingId always holds the last ID looked up, so the exception below names the first view that
        // is missing.
        int missingId = R.id.backdropView;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(parent, R.id.backdropView);
        if (contentLayout != null) {
            missingId = R.id.closeView;
            ImageView closeButton = ViewBindings.findChildViewById(parent, R.id.closeView);
            if (closeButton != null) {
                missingId = R.id.loadingBackgroundView;
                View loadingBackground = ViewBindings.findChildViewById(parent, R.id.loadingBackgroundView);
                if (loadingBackground != null) {
                    missingId = R.id.loadingView;
                    ProgressBar progressBar = ViewBindings.findChildViewById(parent, R.id.loadingView);
                    if (progressBar != null) {
                        missingId = R.id.main_content_recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(parent, R.id.main_content_recycler_view);
                        if (recyclerView != null) {
                            CardContentViewLayoutBinding binding = new CardContentViewLayoutBinding(contentLayout, parent, closeButton, loadingBackground, progressBar, recyclerView);
                            this.binding = binding;
                            // themeMode 0 picks the light drawables and any other value the dark
                            // ones; the same test chooses the loading background and the close
                            // icon below.
                            contentLayout.setBackground(activity.getDrawable(FEColor.themeMode == 0 ? R.drawable.bg_top : R.drawable.bg_top_dark));
                            loadingBackground.setBackground(activity.getDrawable(FEColor.themeMode == 0 ? R.drawable.bg_loading_view_light : R.drawable.bg_loading_view_dark));
                            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                            this.sheetBehavior = behavior;
                            // Zero peek makes the collapsed sheet fully hidden, so collapsed is
                            // the closed state that the callback below reacts to.
                            behavior.setPeekHeight(0);
                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            closeButton.setImageResource(FEColor.themeMode == 0 ? R.drawable.ic_close_light : R.drawable.ic_close_dark);
                            closeButton.setOnClickListener(new CommonClickListener(18, this));
                            // Expanding registers this view with the root controller. Collapsing
                            // hides the overlay and unregisters it. Other states are ignored.
                            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                                @Override
                                public final void onSlide(View view, float offset) {
                                }

                                @Override
                                public final void onStateChanged(View view, int newState) {
                                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                        // Once registered, the view can be closed through hide(),
                                        // which collapses the sheet and so reaches the collapsed
                                        // branch below.
                                        rootController.addListener(CardContentView.this);
                                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                        // INVISIBLE hides the overlay but keeps its layout space.
                                        rootController.overlayView.setVisibility(View.INVISIBLE);
                                        rootController.removeListener(CardContentView.this);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(missingId)));
    }

    /**
     * The collapsed callback then hides the overlay and unregisters this view from the root
     * controller.
     */
    public final void collapseSheet() {
        this.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public final void hide() {
        collapseSheet();
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void showError(String error) {
        // Errors go to a message dialog owned by the root controller, not to a view inside the
        // card.
        this.rootController.showMessageDialog(error);
    }

    @Override
    public final String getFormValue(String key) {
        // Returns the value of the submit stored under key on page; page must be set and must hold
        // that key.
        return this.page.getSubmit(key).value;
    }

    @Override
    public final void submitForm(FESubmit submit, String elementUri) {
        // The "card" tag marks where the submit came from, as FooterClickListener passes "chat"
        // for the chat footer.
        this.rootController.handleDialogPopup(submit, this.page, elementUri, "card");
    }
}
