/*
 * Exposes FEMap's values to page script. Each getter reads its field when called, so changes to
 * the map's mutable fields show up on the next call. The @JavascriptInterface methods run on a
 * WebView background thread rather than the main thread, so executeAppResponse runs the callback
 * there. map must be set before the page calls in, and FEMap sets it in its constructor.
 */
package com.quavelia.frontengine.core.map;

import android.webkit.JavascriptInterface;

public class WebAppInterface {
    public FEMap map;

    @JavascriptInterface
    public String getUrlFromApp() {
        return map.url;
    }

    @JavascriptInterface
    public String getJsFunction() {
        return map.jsFunction;
    }

    @JavascriptInterface
    public String getImageSize() {
        return map.imageSize;
    }

    @JavascriptInterface
    public String getLanguage()
    {
       return map.language;
    }

    @JavascriptInterface
    public void executeAppResponse(String data)
    {
        map.responseCallback.onResponse(data);
    }

    @JavascriptInterface
    public String getFromApp()
    {
        return map.fromApp;
    }

    @JavascriptInterface
    public boolean getShowErrorsFromApp()
    {
        return map.showErrors;
    }

    @JavascriptInterface
    public String getErrorMessageFromApp()
    {
        return map.errorMessage;
    }

    @JavascriptInterface
    public int getErrorStatusFromApp()
    {
        return map.errorStatus;
    }

    @JavascriptInterface
    public String getErrorUrlFromApp()
    {
        return map.errorUrl;
    }
}
