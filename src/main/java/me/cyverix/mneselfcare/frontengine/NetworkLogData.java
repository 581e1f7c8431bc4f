package me.cyverix.mneselfcare.frontengine;

import com.quavelia.frontengine.core.main.FrontEngine;

/**
 * The network log that the settings screen shares ("logData"). load() runs at start while the
 * "networkLog" setting is on; until then nothing is logged.
 */
public class NetworkLogData {
    public static StringBuilder log;

    /**
     * Continues the log that earlier runs stored.
     */
    public static void load() {
        log = new StringBuilder(FrontEngine.instance.settings.getString("logData"));
    }

    /**
     * Appends one line and stores the whole log, while the "networkLog" setting is on.
     */
    public static void add(String line) {
        if (log == null || !FrontEngine.instance.settings.getBoolean("networkLog")) {
            return;
        }
        log.append(line).append('\n');
        FrontEngine.instance.settings.putString("logData", log.toString());
    }
}
