/*
 * Binds a WebView page to the app. The constructor enables JavaScript and DOM storage and
 * registers a WebAppInterface under the name "Android". Through it, page script reads this
 * object's fields and sends data back via responseCallback. The final fields are fixed at
 * construction, and showErrors is always false. The language, fromApp and error fields may change
 * later and are read when called.
 */
package com.quavelia.frontengine.core.map;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FEMap {
    public final WebView webView;
    public final String url;
    public final String jsFunction;
    public final String imageSize;
    public final boolean showErrors;
    public String language;
    /**
     * Must be set before the page calls executeAppResponse.
     */
    public FEMapResponse responseCallback;
    public String fromApp;
    public String errorMessage;
    public int errorStatus;
    public String errorUrl;

    public FEMap(WebView webView, String url, String jsFunction, String imageSize)
    {
        this.webView = webView;
        this.url = url;
        this.jsFunction = jsFunction;
        this.imageSize = imageSize;
        this.showErrors = false;

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebAppInterface appInterface = new WebAppInterface();
        appInterface.map = this;
        webView.addJavascriptInterface(appInterface, "Android");

    }
}
