/*
 * Runs one widget data request on an executor thread and hands the outcome back to the handler's
 * thread as a success or failure callback. It waits delayMillis, picks the URL level from
 * WidgetManager.activeWidgetType and stores the body in util.responseBody, then posts
 * util.successCallback. Any exception posts util.failureCallback instead. The fetching flag is
 * cleared at the end in each case, which lets the next refresh or retry start.
 */
package me.cyverix.mneselfcare.widgets.util;

import me.cyverix.mneselfcare.widgets.WidgetAppLinks;
import me.cyverix.mneselfcare.widgets.WidgetDownloadData;
import me.cyverix.mneselfcare.widgets.WidgetManager;

final public class WidgetFetchTask implements Runnable {

    public final WidgetUtil util;
    public final boolean manual;

    public WidgetFetchTask(WidgetUtil util, boolean manual) {
        this.util = util;
        this.manual = manual;
    }

    @Override
    final public void run() {
        WidgetUtil util = this.util;
        WidgetResponseHandler handler = util.handler;
        try {
            // An interrupted sleep is ignored, and the fetch proceeds at once.
            Thread.sleep(util.delayMillis);
        } catch (Exception e) {}
        try {
            int activeType = WidgetManager.activeWidgetType;
            // With no widget placed nothing is fetched or posted, yet fetching is still cleared
            // below.
            if (activeType != -1) {
                // Perform fetch
                if (activeType == 0) {
                    // Types 0 to 3 select baseUrl, level2Url, level3Url and level4Url in that
                    // order.
                    util.responseBody = WidgetDownloadData.fetchWidgetData(util.context, WidgetAppLinks.baseUrl,
                            WidgetUtil.token, WidgetUtil.language, manual);
                } else if (activeType == 1) {
                    util.responseBody = WidgetDownloadData.fetchWidgetData(util.context, WidgetAppLinks.level2Url,
                            WidgetUtil.token, WidgetUtil.language, manual);
                } else if (activeType == 2) {
                    util.responseBody = WidgetDownloadData.fetchWidgetData(util.context, WidgetAppLinks.level3Url,
                            WidgetUtil.token, WidgetUtil.language, manual);
                } else if (activeType == 3) {
                    util.responseBody = WidgetDownloadData.fetchWidgetData(util.context, WidgetAppLinks.level4Url,
                            WidgetUtil.token, WidgetUtil.language, manual);
                }
                // Posting moves the callback onto the thread the handler was created on, so widget
                // redraws run there rather than on this executor thread.
                WidgetResponseHandler.ResponseObject response = handler.new ResponseObject();
                response.callback = util.successCallback;
                handler.sendMessage(handler.obtainMessage(0, response));
            }
        } catch (Exception e) {
            WidgetResponseHandler.ResponseObject response = handler.new ResponseObject();
            response.callback = util.failureCallback;
            handler.sendMessage(handler.obtainMessage(0, response));
        }
        util.fetching = false;
    }

}
