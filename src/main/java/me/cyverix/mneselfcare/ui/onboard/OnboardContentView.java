/*
 * Hosts one onboarding page in a RecyclerView and serves as the engine's content view for it.
 * bindPage stores the page, fills the list through MainContentViewAdapter, and sets up an optional
 * back button from the navigations field, which must be assigned before bindPage runs. Submits,
 * errors and form values go through the stored page and the root controller under the "onboard"
 * key, and hiding finishes the whole activity. After each bind, a one-shot check pins the list to
 * the bottom of the parent when its content overflows.
 */
package me.cyverix.mneselfcare.ui.onboard;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.navigation.FENavigation;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.util.json.JsonParser;

import java.util.ArrayList;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.databinding.OnboardContentViewLayoutBinding;
import me.cyverix.mneselfcare.firebase.FirebaseController;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.UIListener;
import me.cyverix.mneselfcare.ui.main.MainContentViewAdapter;
import me.cyverix.mneselfcare.util.RecyclerViewHelper;

public class OnboardContentView implements FEContentViewModel, UIListener {

    public MEMainActivity activity;
    public OnboardContentViewLayoutBinding binding;
    public ConstraintLayout layout;
    public MainContentViewAdapter adapter;
    public RootController rootController;
    public FEPage page;
    public ArrayList navigations;

    @Override
    public final void onShow() {
    }

    @Override
    public final void showError(String message) {
        this.rootController.showMessageDialog(message);
    }

    @Override
    public final String getFormValue(String id) {
        // Looks the id up among the bound page's submits, so bindPage must have run first.
        return this.page.getSubmit(id).value;
    }

    @Override
    public final void hide() {
        this.activity.finish();
    }

    @Override
    public final void submitForm(FESubmit submit, String elementUri) {
        // Every submit is handed on with the current page and the "onboard" source key.
        this.rootController.handleDialogPopup(submit, this.page, elementUri, "onboard");
    }

    public final void bindPage(FEPage page) {
        // A null page is ignored and leaves the previous page and list as they were.
        if (page != null) {
            this.page = page;
            FirebaseController.trackStatPage(page);
            this.adapter = new MainContentViewAdapter(this, page.content.elements);
            // Without a background colour, the list keeps its current background.
            if (page.content.backgroundColor != null) {
                this.binding.recyclerView.setBackgroundColor(FEColor.resolve(page.content.backgroundColor));
            }
            RecyclerView recyclerView = this.binding.recyclerView;
            recyclerView.getRecycledViewPool().getRecycledViewCount(2131492950);
            recyclerView.getRecycledViewPool().getRecycledViewCount(2131492937);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            RecyclerViewHelper.applyRecyclerSettings(recyclerView);
            recyclerView.setAdapter(this.adapter);
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList navigations = FrontEngine.instance.filterNavigations(this.navigations);
            ImageView back = this.binding.image;
            // The back image is reset to hidden and untagged on every bind, so a page without a
            // visible back navigation never shows the previous one, and a click listener left from
            // before finds a null tag and does nothing.
            back.setVisibility(View.INVISIBLE);
            back.setTag(null);
            if (navigations.size() > 0) {
                try {
                    // Only the first filtered navigation is parsed; any parse failure is swallowed
                    // and leaves the button hidden.
                    MTOnboardBackNavigation backNavigation = (MTOnboardBackNavigation) JsonParser.fromJsonElement(((FENavigation) navigations.get(0)).content, MTOnboardBackNavigation.class);
                    if (backNavigation.backButtonVisible) {
                        back.setVisibility(View.VISIBLE);
                        back.setTag(backNavigation);
                        back.setOnClickListener(new OnboardBackClickListener(this));
                    }
                } catch (Exception e) {
                }
            }
            // On API 23 and lower the check waits for a layout pass, later versions post it to the list.
            boolean isV23OrLower = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
            if (!isV23OrLower) {
                recyclerView.post(new OnboardLayoutRunnable(this));
            } else {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new OnboardLayoutListener(this));
            }
        }
    }


}
