/*
 * Launches MEMainActivity against a local ApiServer after storing the appTheme setting. It checks
 * that each theme sets FEColor.themeMode and binds every root view. It also checks that, with no
 * token, the onboarding view is in front, requests /api/login/init and asks for the notification
 * permission.
 */
package me.cyverix.mneselfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.quavelia.frontengine.core.elements.common.FEColor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.ui.RootController;

@RunWith(RobolectricTestRunner.class)
public class MEMainActivityTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MEMainActivity launch(String theme) {
        // The theme is stored before launch because the activity reads it in onCreate.
        TestApp.settings(server).putString("appTheme", theme);
        return TestApp.launch();
    }

    @Test
    public void onCreateBindsEveryViewInTheLightAndTheDarkTheme() {
        String[] themes = {"light", "dark"};
        for (int mode = 0; mode < themes.length; mode++) {
            RootController root = launch(themes[mode]).rootController;
            // themeMode follows the array index: "light" gives 0 and "dark" gives 1.
            assertEquals(mode, FEColor.themeMode);
            assertNotNull(root.onboardView.binding.recyclerView);
            assertNotNull(root.mainView.binding.recyclerView);
            assertNotNull(root.mainView.binding.arrowImage);
            assertNotNull(root.leftView.binding.recyclerView);
            assertNotNull(root.cardView.binding.recyclerView);
            assertNotNull(root.webviewView.webView);
            assertNotNull(root.chatView.binding.messageText);
            assertNotNull(root.recommendationView.binding.image);
            assertNotNull(root.overlayView);
            assertNotNull(root.stickyLayout);
            assertNotNull(root.autoRefresh);
        }
    }

    @Test
    public void withoutATokenTheOnboardingViewIsInFrontAndAsksForTheOnboardingPage() throws Exception {
        MEMainActivity activity = launch("light");
        RootController root = activity.rootController;

        // The onboarding view must be the last UI listener registered.
        assertSame(root.onboardView, root.uiListeners.get(root.uiListeners.size() - 1));
        // The last child of the content container is drawn on top, so the onboarding layout is in
        // front.
        assertSame(root.onboardView.layout, activity.contentContainer.getChildAt(activity.contentContainer.getChildCount() - 1));
        // A progress bar that is no longer visible marks the end of the onboarding page load.
        TestApp.await(() -> root.onboardView.binding.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(1, server.requestsTo("/api/login/init").size());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The POST_NOTIFICATIONS request uses request code 1.
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
    }
}
