/*
 * Implemented by the host to start an activity with a request code and a CustomStatement to run.
 */
package com.quavelia.frontengine.core.main;

import android.content.Intent;

import com.quavelia.frontengine.core.util.execution.CustomStatement;

public interface FrontEngineActivityModel {
    void startActivityWithResultCallback(Intent intent, int requestCode, CustomStatement onSuccess);
}
