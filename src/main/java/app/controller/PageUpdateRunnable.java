/*
 * Binds a freshly loaded page into one of RootController's content views. The mode chooses the
 * view: 0 the card view, 1 the recommendation view, 2 the main view, 3 the left view, and 4 or
 * anything else the onboard view. The card and recommendation modes build a MainContentViewAdapter
 * over the page's elements, color the list background and set up a vertical RecyclerView. The main
 * and onboard modes delegate to the view's bindPage, and the left mode stores the page, builds a
 * submit page and hands the rest to an EngineTask. Each branch ends by making that view's progress
 * bar invisible.
 */
package app.controller;

import android.view.View;

import androidx.core.content.res.EngineTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;

import java.util.ArrayList;

import me.cyverix.mneselfcare.databinding.CardContentViewLayoutBinding;
import me.cyverix.mneselfcare.databinding.RecommendationContentViewLayoutBinding;
import me.cyverix.mneselfcare.firebase.FirebaseController;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.card.CardContentView;
import me.cyverix.mneselfcare.ui.left.LeftContentView;
import me.cyverix.mneselfcare.ui.main.MainContentViewAdapter;
import me.cyverix.mneselfcare.ui.recommendation.RecommendationContentView;
import me.cyverix.mneselfcare.util.RecyclerViewHelper;

public final class PageUpdateRunnable implements Runnable {
    /**
     * Expected values come from PageUiDispatcher: 0 to 4, plus 5, which falls to the default
     * branch.
     */
    public final int mode;
    public final RootController controller;
    public final FEPage page;
    public PageUpdateRunnable(RootController rootController, FEPage page, int mode) {
        this.mode = mode;
        this.controller = rootController;
        this.page = page;
    }


    @Override
    public final void run() {
        RootController rootController;
        switch (this.mode) {
            case 0: {
                rootController= this.controller;

                CardContentView cardView = rootController.cardView;
                FEPage page = this.page;
                // A null page skips binding and stats tracking, and only the progress bar is
                // hidden.
                if (page != null) {
                    cardView.page = page;
                    FirebaseController.trackStatPage(page);
                    cardView.adapter = new MainContentViewAdapter(cardView, page.content.elements);
                    CardContentViewLayoutBinding binding = cardView.binding;
                    // The page's background color is resolved to a color int and applied to the
                    // list itself.
                    binding.recyclerView.setBackgroundColor(FEColor.resolve(page.content.backgroundColor));
                    RecyclerView recyclerView = binding.recyclerView;
                    recyclerView.getRecycledViewPool().getRecycledViewCount(2131492950);
                    recyclerView.getRecycledViewPool().getRecycledViewCount(2131492937);
                    // A new LinearLayoutManager replaces any earlier one each time a page arrives.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    RecyclerViewHelper.applyRecyclerSettings(recyclerView);
                    // The adapter is attached last, after the layout manager and shared settings
                    // are in place.
                    recyclerView.setAdapter(cardView.adapter);
                }
                // Invisible rather than gone, so the bar keeps its layout space.
                rootController.cardView.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                rootController= this.controller;

                RecommendationContentView recommendationView = rootController.recommendationView;
                FEPage page = this.page;
                if (page != null) {
                    recommendationView.page = page;
                    FirebaseController.trackStatPage(page);
                    // These are the same steps as the card path, applied to the recommendation
                    // view and its own binding.
                    recommendationView.adapter = new MainContentViewAdapter(recommendationView, page.content.elements);
                    RecommendationContentViewLayoutBinding binding = recommendationView.binding;
                    binding.recyclerView.setBackgroundColor(FEColor.resolve(page.content.backgroundColor));
                    RecyclerView recyclerView = binding.recyclerView;
                    recyclerView.getRecycledViewPool().getRecycledViewCount(2131492950);
                    recyclerView.getRecycledViewPool().getRecycledViewCount(2131492937);
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    RecyclerViewHelper.applyRecyclerSettings(recyclerView);
                    recyclerView.setAdapter(recommendationView.adapter);
                }
                rootController.recommendationView.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 2:
                rootController= this.controller;

                // The page goes to bindPage without a null check.
                rootController.mainView.bindPage(this.page);
                // This is hidden only after bindPage returns.
                rootController.mainView.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 3: {
                rootController= this.controller;

                LeftContentView leftView = rootController.leftView;
                FEPage page = this.page;
                if (page != null) {
                    leftView.page = page;
                    FirebaseController.trackStatPage(page);
                    // The flag is cleared only when a page arrived; a null page leaves it as it
                    // was.
                    leftView.rootController.autoRefresh.left = false;
                    // Submits that open the next page of this page's URI in the content view
                    leftView.submitPage = new FEPage();
                    leftView.submitPage.submits = new ArrayList<>();
                    FEPageSubmit submitView = new FEPageSubmit("feSubmitView", "contentView", "");
                    FEPageSubmit transition = new FEPageSubmit("feTransition", "left", "");
                    FEPageSubmit composerContext = new FEPageSubmit("feComposerContext", "nextPage", "");
                    // The value is the loaded page's own header URI, which ties the next-page
                    // request to this page.
                    FEPageSubmit nextPageUri = new FEPageSubmit("nextPageURI", page.header.URI, "");
                    // The submits are added in a different order from their creation: transition,
                    // submit view, composer context, then next-page URI.
                    leftView.submitPage.submits.add(transition);
                    leftView.submitPage.submits.add(submitView);
                    leftView.submitPage.submits.add(composerContext);
                    leftView.submitPage.submits.add(nextPageUri);
                    EngineTask task = new EngineTask(leftView, 8, page);
                    // When this runnable runs on the UI thread, as PageUiDispatcher arranges,
                    // runOnUiThread runs the task at once, before the progress bar below is
                    // hidden.
                    leftView.activity.runOnUiThread(task);
                }
                rootController.leftView.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 4:
                rootController= this.controller;

                // Mode 4 and the default branch are identical, and both pass the page to bindPage
                // without a null check.
                rootController.onboardView.bindPage(this.page);
                rootController.onboardView.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                rootController= this.controller;

                rootController.onboardView.bindPage(this.page);
                rootController.onboardView.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
