/*
 * Delivers fetch outcomes on the handler's thread by unwrapping a ResponseObject from each message
 * and calling its callback.
 */
package me.cyverix.mneselfcare.widgets.util;

import android.os.Handler;
import android.os.Message;

public class WidgetResponseHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        ResponseObject responseObject = (ResponseObject) msg.obj;
        WidgetResponseCallback callback = responseObject.callback;
        msg.obj = null;
        callback.onResponse();
    }

    /**
     * Inner class, so each instance needs an enclosing handler, created as handler.new
     * ResponseObject().
     */
    public class ResponseObject {
        public WidgetResponseCallback callback;
    }

}
