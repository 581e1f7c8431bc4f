package me.cyverix.mneselfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.settings.FESettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import me.cyverix.mneselfcare.settings.AppPreferences;
import me.cyverix.mneselfcare.ui.RootController;

@RunWith(RobolectricTestRunner.class)
public class MEMainActivityTest {

    private static MEMainActivity launch(String theme) {
        Application app = RuntimeEnvironment.getApplication();
        FESettings settings = new AppPreferences(app);
        settings.putString("baseUrl", "http://localhost:8080");
        settings.putString("endpoint", "/api/index");
        settings.putString("appTheme", theme);
        return Robolectric.buildActivity(MEMainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @Test
    public void onCreateBindsEveryViewInTheLightAndTheDarkTheme() {
        String[] themes = {"light", "dark"};
        for (int mode = 0; mode < themes.length; mode++) {
            RootController root = launch(themes[mode]).rootController;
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
    public void withoutATokenTheOnboardingViewIsInFrontAndLoadsItsPage() {
        MEMainActivity activity = launch("light");
        RootController root = activity.rootController;

        assertSame(root.onboardView, root.uiListeners.get(root.uiListeners.size() - 1));
        assertSame(root.onboardView.layout, activity.contentContainer.getChildAt(activity.contentContainer.getChildCount() - 1));
        // The onboarding page is asked for: the list waits behind the progress bar.
        assertEquals(View.VISIBLE, root.onboardView.binding.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, root.onboardView.binding.recyclerView.getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
    }
}
