/*
 * Builds a recommendation panel as a bottom sheet over a bound layout. It styles the title and
 * backgrounds for the current theme and leaves the sheet collapsed with a 110 dp strip showing.
 * Tapping the first divider expands the sheet and tapping the image collapses it, both through
 * SheetClickListener. On expansion it shows the main overlay, registers with the controller and
 * submits the navigation form if one is set. On collapse it empties the adapter, hides the overlay
 * and unregisters.
 */
package me.cyverix.mneselfcare.ui.recommendation;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

import java.util.ArrayList;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.databinding.RecommendationContentViewLayoutBinding;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.UIListener;
import me.cyverix.mneselfcare.ui.main.MTNavigationRecommendation;
import me.cyverix.mneselfcare.ui.main.MainContentViewAdapter;

public class RecommendationContentView implements FEContentViewModel, UIListener {

    /**
     * The Binding.
     */
    public final RecommendationContentViewLayoutBinding binding;
    /**
     * Used for the main view's overlay, for listener registration, for message dialogs and for the
     * form hand-off in submitForm.
     */
    public final RootController controller;
    /**
     * The Bottom sheet.
     */
    public final BottomSheetBehavior bottomSheet;
    /**
     * The Navigation.
     */
    public MTNavigationRecommendation navigation;
    /**
     * The Adapter.
     */
    public MainContentViewAdapter adapter;
    /**
     * The first submitForm call creates this as an empty page, and later calls reuse it;
     * getFormValue reads from it.
     */
    public FEPage page;


    public RecommendationContentView(final MEMainActivity activity, final RootController controller,
                                     ConstraintLayout layout) {

        this.controller = controller;

        binding = RecommendationContentViewLayoutBinding.bind(layout);

        Typeface typeface = FontsHelper.getTypeface("default2", "bold");
        binding.titleText.setTypeface(typeface);
        // The title colour depends on FEColor.isDarkMode(), while the two backgrounds below depend
        // on whether FEColor.themeMode is 0.
        binding.titleText.setTextColor(Color.parseColor(FEColor.isDarkMode()
                ? "#f5b01a" :
                "#002340"));

        // A themeMode of 0 selects the white handle background, and any other value selects the
        // gray one.
        Drawable drawable = activity.getDrawable(FEColor.themeMode == 0 ?
                R.drawable.slide_up_drawable_white : R.drawable.slide_up_drawable_gray);
        binding.layout.setBackground(drawable);

        drawable = activity.getDrawable(FEColor.themeMode == 0 ?
                R.drawable.recommendation_drawable_second_line_lightmode :
                R.drawable.recommendation_drawable_second_line_darkmode);
        binding.secondDivider.setBackground(drawable);

        // BottomSheetBehavior.from throws IllegalArgumentException unless the layout's parameters
        // carry a bottom sheet behavior inside a CoordinatorLayout.
        bottomSheet = BottomSheetBehavior.from(layout);
        // The 110 dp are converted to pixels, so the collapsed sheet keeps a strip of that height
        // on screen.
        bottomSheet.setPeekHeight((int) UIHelper.dpToPx(110, activity));
        // The callback is added after this call, so it does not see this initial collapse.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // The first divider acts as the handle for opening the sheet; see
        // SheetClickListener.MODE_SHEET.
        binding.firstDivider.setOnClickListener(new SheetClickListener(this,
                SheetClickListener.MODE_SHEET));

        binding.image.setOnClickListener(new SheetClickListener(this, SheetClickListener.MODE_IMAGE));

        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {

                    case BottomSheetBehavior.STATE_EXPANDED:
                        controller.mainView.binding.sheetOverlay.setVisibility(View.VISIBLE);
                        // The view is registered with the controller only while the sheet is
                        // expanded; the collapsed branch removes it again.
                        controller.addListener(RecommendationContentView.this);
                        if (navigation != null) {
                            // The navigation's submit is sent with an empty element URI, so the
                            // content is requested again on each expansion.
                            submitForm(navigation.submit, "");
                        }
                        binding.image.setVisibility(View.VISIBLE);
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        binding.image.setVisibility(View.INVISIBLE);
                        if (adapter != null) {
                            // Clearing the elements makes the next expansion start with an empty
                            // list until new content is delivered.
                            adapter.elements.clear();
                            adapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                        }
                        controller.mainView.binding.sheetOverlay.setVisibility(View.GONE);
                        controller.removeListener(RecommendationContentView.this);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    @Override
    public void onShow() {

    }

    @Override
    public void showError(String message) {
        controller.showMessageDialog(message);
    }

    @Override
    public String getFormValue(String name) {
        // The page must exist first, through submitForm or direct assignment; while it is null,
        // this dereference throws a NullPointerException.
        return page.getSubmit(name).value;
    }

    @Override
    public void hide() {
        // The callback's collapsed branch runs the rest of the cleanup once the state change
        // arrives.
        binding.image.setVisibility(View.INVISIBLE);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void submitForm(FESubmit submit, String elementUri) {

        // The page is created lazily with an empty submits list, so the controller always receives
        // a non-null page and list.
        if (page == null) {
            page = new FEPage();
            page.submits = new ArrayList<>();
        }


        // The shared page is passed together with the "sticky" option.
        controller.handleDialogPopup(submit, page, elementUri, "sticky");

    }

}
