package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;
import com.quavelia.frontengine.core.settings.FESettings;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.TestApp;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.main.MainContentViewHolder;

/** The app started against the stand-in server, its pages opened as the app opens them, and their element views. */
final class ElementPages {

    final ApiServer server;
    final MEMainActivity activity;
    final RootController root;

    /** Starts the app, signed in (a stored token and new-session submit) unless onboarding is asked for. */
    ElementPages(ApiServer server, boolean signedIn, String theme) throws InterruptedException {
        this.server = server;
        FESettings settings = TestApp.settings(server);
        settings.putString("appTheme", theme);
        if (signedIn) {
            settings.putString("token", "granted");
            settings.putString("newSessionSubmit", "{\"submitAction\":\"composer\",\"params\":[{\"key\":\"feSubmitView\",\"value\":\"contentView\"},{\"key\":\"feTransition\",\"value\":\"main\"},{\"key\":\"feComposerContext\",\"value\":\"nextPage\"},{\"key\":\"nextPageURI\",\"value\":\"main@/api/main\"}]}");
            server.tokens.add("granted");
        }
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        activity = TestApp.launch();
        root = activity.rootController;
        if (signedIn) {
            TestApp.await(() -> uri(root.mainView.currentPage).equals("main@/api/main"));
        }
    }

    private static String uri(FEPage page) {
        return page == null ? "" : page.header.URI;
    }

    /** Opens a page in the view its transition names (main, left or card), as MEMainActivity.onNewIntent builds its pages. */
    RecyclerView open(String uri, String transition) throws InterruptedException {
        FEPage page = new FEPage();
        page.submits = new ArrayList();
        page.submits.add(new FEPageSubmit("feTransition", transition, ""));
        page.submits.add(new FEPageSubmit("feSubmitView", "contentView", ""));
        page.submits.add(new FEPageSubmit("feComposerContext", "nextPage", ""));
        page.submits.add(new FEPageSubmit("nextPageURI", uri, ""));
        root.showView(page, "main");
        Supplier<FEPage> shown = transition.equals("left") ? () -> root.leftView.page : transition.equals("card") ? () -> root.cardView.page : () -> root.mainView.currentPage;
        TestApp.await(() -> uri(shown.get()).equals(uri));
        return transition.equals("left") ? root.leftView.binding.recyclerView : transition.equals("card") ? root.cardView.binding.recyclerView : root.mainView.binding.recyclerView;
    }

    /** The element at a position of a page's list, drawn by the list's adapter in a window and laid out. */
    <T extends FEElementController> T element(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, position);
        FrameLayout frame = new FrameLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(frame, new FrameLayout.LayoutParams(-1, -2));
        frame.addView(holder.itemView);
        adapter.bindViewHolder(holder, position);
        settle();
        return (T) ((MainContentViewHolder) holder).controller;
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Every text the view shows. */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The views that take a tap, the view itself included. */
    static List<View> tappable(View view) {
        List<View> views = new ArrayList<>();
        if (view.hasOnClickListeners()) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(tappable(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /** Taps the view out of the click debounce, with the cache emptied, and waits (30 s at most: pages load one at a time) for the server to be asked for the path. */
    void tap(View view, String path) throws InterruptedException {
        FrontEngine.lastClickTime = 0;
        FrontEngine.instance.cache.pages.clear();
        FrontEngine.instance.cache.elements.clear();
        int before = server.requestsTo(path).size();
        assertTrue(view.performClick());
        long end = System.currentTimeMillis() + 30000;
        while (server.requestsTo(path).size() <= before) {
            assertTrue("no request for " + path, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The page lands in the cache before the next tap empties it, or that tap would find it there.
        end = System.currentTimeMillis() + 5000;
        while (!cached(path) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static boolean cached(String path) {
        try {
            for (Object page : FrontEngine.instance.cache.pages.toArray()) {
                if (((FEPage) page).header.URI.endsWith(path)) {
                    return true;
                }
            }
        } catch (RuntimeException stillLoading) {
        }
        return false;
    }

    /** Taps every part of the element that takes a tap; each must ask the server for the path. */
    int tapAll(FEElementController element, String path) throws InterruptedException {
        List<View> views = tappable(element.rootView);
        for (View view : views) {
            tap(view, path);
        }
        return views.size();
    }
}
