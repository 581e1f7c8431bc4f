/*
 * Checks that AppPreferences values outlive the instance that wrote them, and that missing keys
 * read as an empty string or false.
 */
package me.cyverix.mneselfcare.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavelia.frontengine.core.settings.FESettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void settingsOutliveTheObjectThatWroteThemAndMissingKeysReadEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        FESettings written = new AppPreferences(app);
        assertEquals("", written.getString("token"));
        assertFalse(written.getBoolean("authFlow"));

        written.putString("baseUrl", "http://127.0.0.1:8080/");
        written.putBoolean("authFlow", true);

        // This is a new instance on the same Application, so it can only see the values if they
        // sit in app storage rather than in the first object.
        FESettings read = new AppPreferences(app);
        assertEquals("http://127.0.0.1:8080/", read.getString("baseUrl"));
        assertTrue(read.getBoolean("authFlow"));
    }
}
