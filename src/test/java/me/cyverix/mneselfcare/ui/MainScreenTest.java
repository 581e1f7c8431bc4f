/*
 * Checks the main screen that Screen.launchMain brings up against a local ApiServer. It covers
 * what the served main page renders, how the last list item clears the recommendation sheet, how
 * tabs, top buttons and back presses move between the card, left and main views, pull to refresh,
 * and switching the active number through the numbers dialog. Each test reads
 * rootController.mainView's binding and waits for page loads with TestApp.await or Screen.settle.
 * server.requestsTo confirms which requests went out and with which headers.
 */
package me.cyverix.mneselfcare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.TestApp;
import me.cyverix.mneselfcare.databinding.MainContentViewLayoutBinding;
import me.cyverix.mneselfcare.frontengine.Gateway;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mainShowsItsElementsTopBarBadgeNumberAndRecommendationTitle() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        MainContentViewLayoutBinding main = activity.rootController.mainView.binding;

        // These counts and texts come from the main page the server serves, so they change with
        // it.
        assertEquals(7, main.recyclerView.getAdapter().getItemCount());
        assertEquals(Color.parseColor("#efedfb"), ((ColorDrawable) main.topLayout.getBackground()).getColor());
        assertEquals(View.INVISIBLE, main.adminText.getVisibility());
        assertEquals(View.VISIBLE, main.unreadBadge.getVisibility());
        assertEquals(4, main.toolbarLayout.getChildCount());
        assertEquals("38269000001", main.msisdnText.getText().toString());
        assertEquals(View.VISIBLE, main.numbersArrow.getVisibility());
        assertEquals("Preporuka za vas", activity.rootController.recommendationView.binding.titleText.getText().toString());
    }

    @Test
    public void theLastElementOfMainScrollsOutFromUnderTheRecommendationSheet() throws Exception {
        RootController root = Screen.launchMain(server).rootController;
        RecyclerView list = root.mainView.binding.recyclerView;
        // After scrolling to the end, the last item's bottom must sit at or above the list height
        // minus the sheet's peek height, so the peeking sheet doesn't cover it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screen.settle();
        View last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        assertTrue(last.getBottom() + " in " + list.getHeight(), last.getBottom() <= list.getHeight() - root.recommendationView.bottomSheet.getPeekHeight());
    }

    @Test
    public void tabsAndTopButtonsOpenTheirPagesAndBackReturnsToTheFirstTabThenFinishes() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        RootController root = activity.rootController;
        MainContentViewLayoutBinding main = root.mainView.binding;

        // The second tab opens offers in the card view and records index 1 as the selected tab.
        Screen.click(main.toolbarLayout.getChildAt(1));
        TestApp.await(() -> root.cardView.page != null);
        assertEquals("offers@/api/offers", root.cardView.page.header.URI);
        assertEquals(3, root.cardView.sheetBehavior.getState());
        assertEquals(1, root.mainView.selectedToolbar);

        Screen.click(main.notificationButton);
        TestApp.await(() -> root.cardView.page.header.URI.equals("card@/api/card"));
        Screen.click(main.businessButton);
        TestApp.await(() -> root.cardView.page.header.URI.equals("offers@/api/offers"));
        Screen.click(main.navigationButton);
        // The navigation button adds a view tagged "left" as the top child of the content
        // container and fetches /api/left exactly once.
        TestApp.await(() -> root.leftView.page != null);
        assertEquals("left", activity.contentContainer.getChildAt(activity.contentContainer.getChildCount() - 1).getTag());
        assertEquals(1, server.requestsTo("/api/left").size());

        // Two back presses close the left and card views, leaving main as the last listener again.
        activity.onBackPressed();
        Screen.settle();
        activity.onBackPressed();
        Screen.settle();
        assertEquals(root.uiListeners.toString(), root.mainView, root.uiListeners.get(root.uiListeners.size() - 1));
        Object shown = main.recyclerView.getAdapter();
        Thread.sleep(510);
        // With the second tab still selected, back reloads main with a new adapter and selects the
        // first tab at full alpha. Only the next back press finishes the activity.
        activity.onBackPressed();
        TestApp.await(() -> main.recyclerView.getAdapter() != shown);
        assertEquals(0, root.mainView.selectedToolbar);
        assertEquals(1.0f, main.toolbarLayout.getChildAt(0).getAlpha(), 0);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshShowsTheMainPageAgain() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        MainContentViewLayoutBinding main = activity.rootController.mainView.binding;
        Object shown = main.recyclerView.getAdapter();

        // SwipeRefreshLayout keeps its listener in the private field "mListener". Reflection
        // fetches it and calls onRefresh as a pull gesture would, so this depends on that field
        // name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.swipeRefreshLayout)).onRefresh();

        // The progress bar shows at once. After the new adapter arrives, the refreshing state is
        // off again.
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        TestApp.await(() -> main.recyclerView.getAdapter() != shown);
        assertEquals("main@/api/main", activity.rootController.mainView.currentPage.header.URI);
        assertFalse(main.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pickingAnotherNumberReloadsMainForItAndClosingTurnsTheArrowBack() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        MainContentViewLayoutBinding main = activity.rootController.mainView.binding;

        Screen.click(main.numbersLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The arrow's drawable resource differs while the dialog is open and after it closes.
        assertEquals(2131230841, shadowOf(main.arrowImage.getDrawable()).getCreatedFromResId());
        LinearLayout rows = dialog.findViewById(2131296841);
        // The dialog lists two number rows, indexes 0 and 1.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        Screen.settle();

        assertFalse(dialog.isShowing());
        assertEquals(2131230840, shadowOf(main.arrowImage.getDrawable()).getCreatedFromResId());
        // Picking row 1 stores that number in the static Gateway.slaveIdentifier, and the reload
        // of main sends it in the slave identifier header.
        assertEquals("38269000002", Gateway.slaveIdentifier);
        TestApp.await(() -> server.requestsTo("/api/main").size() == 2 && activity.rootController.mainView.currentPage != null);
        assertEquals("38269000002", server.requestsTo("/api/main").get(1).headers.get("x-smartmobilemne-api-identifier-slave"));

        Screen.click(main.numbersLayout);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(2131296841)).getChildAt(0).performClick();
        Screen.settle();
        assertEquals(null, Gateway.slaveIdentifier);
    }
}
