package me.cyverix.mneselfcare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quavelia.frontengine.core.settings.FESettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.frontengine.Gateway;
import me.cyverix.mneselfcare.settings.AppPreferences;

/**
 * Starts the app as the start command does: settings pointed at the stand-in server, then
 * MEMainActivity from its launcher intent.
 */
public final class TestApp {

    public static FESettings settings(ApiServer server) {
        // A new start is a new process on a device: the number picked in an earlier test is gone.
        Gateway.slaveIdentifier = null;
        FESettings settings = new AppPreferences(RuntimeEnvironment.getApplication());
        settings.putString("baseUrl", server.baseUrl());
        settings.putString("endpoint", "/api/index");
        return settings;
    }

    public static MEMainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MEMainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** Lets the main looper and the app's background work run until the condition holds (30 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
