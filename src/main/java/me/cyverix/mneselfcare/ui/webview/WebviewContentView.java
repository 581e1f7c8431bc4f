/*
 * Hosts a WebView in a bottom sheet with no peek, so the sheet is fully hidden while collapsed.
 * The callback and hide() record the sheet's state in the state field, and that field keeps the
 * sheet open: while the recorded state is expanded, settling and collapse events are pushed back
 * to expanded. Only hide(), which records the collapse first, closes the sheet. On collapse the
 * view hides the root overlay, unregisters and blanks the page. loadUrl issues a GET, optionally
 * with API headers, and postForm posts a URL-encoded form built by buildQuery; both configure the
 * WebView on every call.
 */
package me.cyverix.mneselfcare.ui.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.quavelia.frontengine.core.main.FrontEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.frontengine.Gateway;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.UIListener;
import me.cyverix.mneselfcare.ui.chat.ExternalDownloadListener;

/**
 * The type Webview content view.
 */
public class WebviewContentView implements UIListener {
    public final MEMainActivity activity;
    /**
     * The Web view.
     */
    public final WebView webView;
    /**
     * The Bottom sheet.
     */
    public final BottomSheetBehavior bottomSheet;
    public final ProgressBar progressBar;
    /**
     * Holds the last state recorded by the callback or by hide(). It starts at Java's default 0,
     * which matches neither sheet constant, because the collapse in the constructor happens before
     * the callback is added.
     */
    public int state;

    /**
     * Instantiates a new Webview content view.
     *
     * @param activity the activity
     * @param root     the root
     * @param layout   the layout
     */
    public WebviewContentView(MEMainActivity activity, RootController root, ConstraintLayout layout) {

        this.activity = activity;
        bottomSheet = BottomSheetBehavior.from(layout);
        // A peek height of 0 leaves nothing of the sheet visible while collapsed.
        bottomSheet.setPeekHeight(0);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        ImageView close = layout.findViewById(R.id.image);
        // The close image goes through hide(), the only path in this class that records a collapse
        // before requesting it.
        close.setOnClickListener(v -> hide());

        progressBar = layout.findViewById(R.id.progressBar);

        webView = layout.findViewById(R.id.webView);

        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_SETTLING:
                        // While the sheet is recorded as expanded, a drag that starts settling is
                        // sent back to expanded, so the user cannot drag it shut.
                        if (state == BottomSheetBehavior.STATE_EXPANDED) {
                            WebviewContentView.this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        break;

                    case BottomSheetBehavior.STATE_EXPANDED:
                        // The view registers only when the recorded state is collapsed, that is,
                        // after hide() or an earlier collapse has gone through; further expanded
                        // events do not register it again.
                        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                            root.addListener(WebviewContentView.this);
                        }
                        state = newState;
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // A collapse arriving while the recorded state is expanded is reverted to
                        // expansion, and the state is left unchanged; hide() records the collapse
                        // first, so its collapse goes through.
                        if (state == BottomSheetBehavior.STATE_EXPANDED) {
                            WebviewContentView.this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                            break;
                        }

                        root.overlayView.setVisibility(View.INVISIBLE);
                        root.removeListener(WebviewContentView.this);
                        state = newState;
                        // Loading about:blank replaces the shown page, so the next opening starts
                        // empty until loadUrl or postForm runs.
                        webView.loadUrl("about:blank");
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    @Override
    public void onShow() {

    }

    /**
     * Load url.
     *
     * @param url     the url
     * @param headers the headers
     */
    public void loadUrl(String url, boolean headers) {

        WebView webview = webView;
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setDomStorageEnabled(true);

        // The listener receives this view, the requested URL and the value 1.
        webview.setDownloadListener(new ExternalDownloadListener(this, url, 1));

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are ignored.
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                // The progress bar is hidden after any page load finishes.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                String message = cmsg.message() + " -- From line "
                        + cmsg.lineNumber() + " of "
                        + cmsg.sourceId();

                // Returning true tells the WebView that the message is handled, so it is not
                // passed on to the default console output.
                return true;
            }
        });

        if (headers) {
            HashMap<String, String> headersMap = new HashMap<>();

            // TextUtils.isEmpty treats null and "" alike, so the token header is only added when a
            // non-empty token is stored.
            if (!TextUtils.isEmpty(FrontEngine.instance.settings.getString("token"))) {
                headersMap.put("X-SMARTMOBILEMNE-API-TOKEN", FrontEngine.instance.settings.getString("token"));
            }

            if (!TextUtils.isEmpty(Gateway.slaveIdentifier)) {
                headersMap.put("X-SMARTMOBILEMNE-API-IDENTIFIER-SLAVE", Gateway.slaveIdentifier);
            }

            // HashMap.put overwrites existing entries, so a global header with the same exact key
            // replaces the token or slave entry added above.
            Map<String, String> globalHeaders = Gateway.buildHeaders(activity, FrontEngine.instance.settings.getString("token"), FrontEngine.instance.settings.getString("setLanguage"));

            for (Map.Entry<String, String> h : globalHeaders.entrySet()) {
                // User-Agent is skipped whatever its case, so it never appears among the extra
                // headers passed to the WebView.
                if (!h.getKey().equalsIgnoreCase("User-Agent")) {
                    headersMap.put(h.getKey(), h.getValue());
                }
            }

            // Accept is set last, so it overrides any Accept value taken from the global headers.
            headersMap.put("Accept", "application/json");
            // Writing an empty document first clears the old page while the new URL loads; this
            // relies on the JavaScript setting enabled above.
            webview.loadUrl("javascript:document.open();document.close();");
            webview.loadUrl(url, headersMap);
        } else {
            webview.loadUrl("javascript:document.open();document.close();");
            webview.loadUrl(url);
        }
    }


    @Override
    public void hide() {
        // The collapse is recorded before it is requested, so the callback's collapsed branch lets
        // it through instead of reverting to expanded.
        state = BottomSheetBehavior.STATE_COLLAPSED;
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void postForm(String url, JsonObject formBody) {
        WebView webview = webView;
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are ignored.
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });


        HashMap<String, String> bodyParams = Gateway.formFields(formBody);

        String toSend = "";
        try {
            // Any exception, such as a null key or value reaching URLEncoder, leaves toSend empty,
            // and an empty body is posted.
            toSend = buildQuery(bodyParams);
        } catch (Exception ignored) {

        }

        webview.loadUrl("javascript:document.open();document.close();");
        // The encoded query contains only ASCII characters, so the default charset does not change
        // the posted bytes.
        webview.postUrl(url, toSend.getBytes());
    }

    /**
     * Joins URL-encoded key=value pairs with "&", in HashMap iteration order rather than insertion
     * order. For example, {"a": "x y"} gives "a=x+y", {"a": "1", "b": "2"} gives "a=1&b=2" or
     * "b=2&a=1", and an empty map gives "".
     */
    public static String buildQuery(HashMap<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();

        boolean firstParameter = true;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (firstParameter) {
                firstParameter = false;
            } else {
                query.append("&");
            }

            query.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

}
