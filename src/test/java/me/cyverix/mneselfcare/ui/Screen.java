package me.cyverix.mneselfcare.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;

import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.TestApp;

/** Starts the app on its main screen (the auth flow's start view) and finds and taps what it shows. */
final class Screen {

    /** From the start: the onboarding page's login button, whose answer redirects to main. */
    static MEMainActivity launchMain(ApiServer server) throws InterruptedException {
        TestApp.settings(server);
        MEMainActivity activity = TestApp.launch();
        RootController root = activity.rootController;
        TestApp.await(() -> root.onboardView.binding.recyclerView.getAdapter() != null);
        tap(root.onboardView.binding.recyclerView, "Prijavi se");
        TestApp.await(() -> root.mainView.currentPage != null && root.mainView.binding.progressBar.getVisibility() != View.VISIBLE);
        return activity;
    }

    /** A page asking for nextPageURI in the transition's view, as a composer tap builds it. */
    static FEPage page(String transition, String uri) {
        FEPage page = new FEPage();
        page.submits = new ArrayList<>();
        page.submits.add(new FEPageSubmit("feSubmitView", "contentView", ""));
        page.submits.add(new FEPageSubmit("feTransition", transition, ""));
        page.submits.add(new FEPageSubmit("feComposerContext", "nextPage", ""));
        page.submits.add(new FEPageSubmit("nextPageURI", uri, ""));
        return page;
    }

    /** Main, then the stand-in's actions page in the card sheet, as a composer tap opens it. */
    static MEMainActivity launchActions(ApiServer server) throws InterruptedException {
        MEMainActivity activity = launchMain(server);
        RootController root = activity.rootController;
        root.showView(page("card", "actions@/api/actions"), "main");
        TestApp.await(() -> root.cardView.page != null && root.cardView.binding.progressBar.getVisibility() != View.VISIBLE);
        return activity;
    }

    /** Taps the view past the engine's 500 ms tap debounce. */
    static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        settle();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The shown view whose text is the given one, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out at 480 x 800, so the views at its positions are drawn. */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Scrolls the list until the view with the text is laid out, then taps it. */
    static void tap(RecyclerView list, String text) {
        StringBuilder seen = new StringBuilder();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            layOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View found = holder == null ? null : find(holder.itemView, text);
            if (found != null) {
                click(found);
                return;
            }
            seen.append(position).append(holder == null ? "-" : "+").append(' ');
        }
        throw new AssertionError("no " + text + " in " + seen);
    }
}
