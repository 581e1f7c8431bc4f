/*
 * Handles fetch outcomes on the handler thread; kind 0 means success and any other kind means
 * failure. On success it reads an error code from the body, parses the body into util.widgetData
 * only when that code is 0, and then redraws every widget. On failure it queues a new
 * WidgetFetchTask with a 5 s delay while retryPending is set and fewer than 10 retries have run;
 * otherwise it stops retrying. Success clears retryPending, so failures schedule retries only
 * until the first successful response.
 */
package me.cyverix.mneselfcare.widgets.util;

import android.text.TextUtils;

import com.quavelia.frontengine.core.util.execution.ExecutorManager;
import com.quavelia.frontengine.core.util.json.JsonParser;

import me.cyverix.mneselfcare.widgets.jsondata.TrafficJSON;
import me.cyverix.mneselfcare.widgets.jsondata.WidgetJSON;

import org.json.JSONObject;

final public class WidgetUpdateCallback implements WidgetResponseCallback {

    public final int callbackKind;
    public final WidgetUtil owner;

    public WidgetUpdateCallback(WidgetUtil util, int kind) {
        this.callbackKind = kind;
        this.owner = util;
    }

    @Override
    public final void onResponse() {
        switch (callbackKind) {
            case 0:
                WidgetUtil util = owner;
                util.retryPending = false;
                int errorCode = 0;
                boolean ok = true;
                // An empty or null body counts as error 999 and skips the error check.
                if (TextUtils.isEmpty(util.responseBody)) {
                    ok = false;
                    errorCode = 999;
                }
                if (ok) {
                    try {
                        JSONObject object = new JSONObject(util.responseBody);
                        // getJSONObject throws when there is no "error" key, and the outer catch
                        // leaves errorCode at 0, so such a body counts as success. The same
                        // happens with a body that is not a JSON object.
                        JSONObject json = object.getJSONObject("error");
                        if (json != null) {
                            String code = json.getString("code");
                            try {
                                // A numeric code is used as given, so "0" still counts as success.
                                // A non-numeric, non-empty code leaves errorCode at 0, and an
                                // empty code becomes 1.
                                errorCode = Integer.parseInt(code);
                            } catch (Exception e) {
                            }
                            if (TextUtils.isEmpty(code)) errorCode = 1;
                        }
                    } catch (Exception e) {
                    }
                }
                ok = errorCode == 0;
                if (ok) {
                    // On an error code this step is skipped, so widgetData keeps its last value
                    // and the redraw shows the previous data.
                    util.widgetData = (WidgetJSON) JsonParser.fromJson(WidgetJSON.class, util.responseBody);
                    WidgetJSON data = util.widgetData;
                    if (data != null) {
                        TrafficJSON traffic = data.traffic;
                        // Fall back to combined minutes when plain minutes are missing
                        if (traffic != null && traffic.min == null && traffic.minsms != null) {
                            traffic.min = traffic.minsms;
                        }
                    }
                }
                util.updateAllWidgets();
                break;
            default:
                WidgetUtil util2 = owner;
                if (util2.retryPending) {
                    // Retry a total of 10 times x 5s
                    if (util2.retryCount < 10) {
                        // Example: a third consecutive failure with retryPending set raises
                        // retryCount from 2 to 3 and queues a task that waits 5000 ms. The
                        // eleventh failure finds retryCount at 10 and ends retrying.
                        util2.delayMillis = 5000;
                        util2.retryCount++;
                        // fetching is set before the task is queued, so a refresh arriving
                        // meanwhile won't start a second fetch.
                        util2.fetching = true;
                        util2.updateAllWidgets();
                        // Update fetch time
                        util2.lastFetchTime = System.currentTimeMillis();
                        // Start retry task
                        ExecutorManager.execute(new WidgetFetchTask(util2, false));
                    } else {
                        util2.retryPending = false;
                        util2.updateAllWidgets();
                    }
                }
        }
    }

}
