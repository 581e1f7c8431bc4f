/*
 * The host's part of the start: Robolectric stands in for the device. It launches MEMainActivity
 * from the app's launcher intent, with the settings that point the app at this machine (baseUrl:
 * the stand-in API server of stubs/apiserver, started here on a free local port, or -DbaseUrl; and
 * -Dendpoint, default /api/index),
 * lets the app run until its page has come (15 s at most), prints what the screen shows (which view is in front and the texts
 * of the visible views) and saves a PNG of the window as target/start.png.
 * Not a test: the test command leaves it out (its name matches none of surefire's patterns).
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package me.cyverix.mneselfcare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavelia.frontengine.core.settings.FESettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.settings.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FESettings settings = new AppPreferences(app);
        String baseUrl = System.getProperty("baseUrl");
        if (baseUrl == null) {
            baseUrl = new ApiServer().start(0).baseUrl();
        }
        settings.putString("baseUrl", baseUrl);
        settings.putString("endpoint", System.getProperty("endpoint", "/api/index"));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MEMainActivity activity = Robolectric.buildActivity(MEMainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pages come from a background thread: wait (up to 15 s) until no view is loading any more.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && (activity.rootController.onboardView.binding.progressBar.isShown() || activity.rootController.mainView.binding.progressBar.isShown())) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Object front = activity.rootController.uiListeners.get(activity.rootController.uiListeners.size() - 1);
        System.out.println("In front: " + front.getClass().getSimpleName());
        View window = activity.getWindow().getDecorView();
        printTexts(window, "");

        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window (" + window.getWidth() + "x" + window.getHeight() + "): " + png.getAbsolutePath());
    }

    private static void printTexts(View view, String path) {
        if (!view.isShown()) {
            return;
        }
        String name = view.getClass().getSimpleName();
        try {
            if (view.getId() != View.NO_ID) {
                name = view.getResources().getResourceEntryName(view.getId());
            }
        } catch (Exception madeAtRunTime) {
            // An id made at run time has no name: the class name stands for it.
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + path + "/" + name + ": \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), path + "/" + name);
            }
        }
    }
}
