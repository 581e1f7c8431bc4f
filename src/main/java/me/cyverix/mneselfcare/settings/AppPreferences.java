package me.cyverix.mneselfcare.settings;

import android.content.Context;

import com.quavelia.frontengine.core.settings.FESettings;

public class AppPreferences extends FESettings {
    public AppPreferences(Context context) {
        // Renaming the file loses access to values stored under the old name.
        this.preferences = context.getSharedPreferences("MojTelenorFE", Context.MODE_PRIVATE);
    }
}
