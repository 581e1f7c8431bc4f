/*
 * Shows a chat page in a WebView inside a bottom sheet. The constructor checks that six child
 * views exist, keeps the footer icon and message text in a binding, starts the sheet collapsed
 * with zero peek, and installs a state callback that, with sheetState, keeps an expanded sheet
 * open until hide() is called. loadFooter then finds the footer navigation by its tag, applies its
 * icon, tap handler and label text, and hands the URL to the WebView setup, which loads it with
 * the stored token, the slave identifier and Gateway headers. Footer taps go to RootController
 * tagged "chat", and downloads start an ACTION_VIEW intent for the stored URL.
 */
package me.cyverix.mneselfcare.ui.chat;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.datepicker.CommonClickListener;
import com.quavelia.frontengine.core.common.FEHeader;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.navigation.FENavigation;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.util.common.ImageHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.databinding.ChatContentViewLayoutBinding;
import me.cyverix.mneselfcare.frontengine.Gateway;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.UIListener;

public class ChatContentView implements UIListener {
    /**
     * Starts at 0, so a first expanded report sets it without registering the listener.
     */
    public int sheetState;
    public final MEMainActivity activity;
    public final RootController rootController;
    public final ChatContentViewLayoutBinding binding;

    /**
     * Tags handed to filterNavigations; it holds the single footer tag that loadFooter also
     * compares against each header URI.
     */
    public final ArrayList footerTags;
    public final BottomSheetBehavior sheetBehavior;

    /**
     * Made INVISIBLE once the WebView reports a finished page load.
     */
    public final ProgressBar progressBar;

    public final WebView webView;

    /**
     * missingId tracks the ID being checked, so the exception names the missing view.
     */
    public ChatContentView(MEMainActivity activity, RootController rootController, ConstraintLayout parent) {
        this.activity = activity;
        this.rootController = rootController;
        // Only the icon and message text are kept from this chain; the other four views are just
        // checked for presence, and three of them are looked up again below.
        int missingId = R.id.closeView;
        if (((ImageView) ViewBindings.findChildViewById(parent, R.id.closeView)) != null) {
            missingId = R.id.icon;
            ImageView imageView = ViewBindings.findChildViewById(parent, R.id.icon);
            if (imageView != null) {
                missingId = R.id.messageText;
                TextView textView = ViewBindings.findChildViewById(parent, R.id.messageText);
                if (textView != null) {
                    missingId = R.id.loadingView;
                    if (((ProgressBar) ViewBindings.findChildViewById(parent, R.id.loadingView)) != null) {
                        missingId = R.id.mainLayout;
                        if (((ConstraintLayout) ViewBindings.findChildViewById(parent, R.id.mainLayout)) != null) {
                            missingId = R.id.webview;
                            if (((WebView) ViewBindings.findChildViewById(parent, R.id.webview)) != null) {
                                this.binding = new ChatContentViewLayoutBinding(imageView, textView);
                                this.footerTags = new ArrayList();
                                // Matched ignoring case against navigation header URIs in
                                // loadFooter, so both places must use the same tag.
                                this.footerTags.add("MOChatFooter@MOChatFooter");

                                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                                this.sheetBehavior = behavior;
                                // Zero peek makes the collapsed sheet fully hidden, so collapsed
                                // is the closed state for the callback below.
                                behavior.setPeekHeight(0);
                                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                ((ImageView) parent.findViewById(R.id.closeView))
                                        .setOnClickListener(new CommonClickListener(19, this));
                                // These findViewById calls repeat lookups already proven non-null
                                // by the checks above.
                                this.progressBar = parent.findViewById(R.id.loadingView);
                                this.webView = parent.findViewById(R.id.webview);

                                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                                    @Override
                                    public final void onSlide(View view, float offset) {
                                    }

                                    // Only settling, expanded and collapsed reports are handled.
                                    // While sheetState is expanded, a settling or collapsed report
                                    // expands the sheet again, so only hide(), which records the
                                    // collapse first, collapses the sheet.
                                    @Override
                                    public final void onStateChanged(View view, int newState) {
                                        // Example: after an expanded report sets sheetState to
                                        // EXPANDED, a user drag that settles reports SETTLING,
                                        // skips both inner branches and reaches
                                        // setState(EXPANDED), snapping the sheet open; with
                                        // sheetState COLLAPSED the same report returns at once.
                                        if (newState != BottomSheetBehavior.STATE_SETTLING) {
                                            if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                                                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                                    // With sheetState not expanded, a collapse hides the
                                                    // overlay, unregisters the view and records it.
                                                    if (sheetState != BottomSheetBehavior.STATE_EXPANDED) {
                                                        rootController.overlayView.setVisibility(View.INVISIBLE);
                                                        rootController.removeListener(ChatContentView.this);
                                                        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
                                                        return;
                                                    }
                                                } else {
                                                    return;
                                                }
                                            } else {
                                                // The listener is added only on a move from collapsed to expanded.
                                                if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                                                    rootController.addListener(ChatContentView.this);
                                                }
                                                // Also overwrites the initial 0 on a first expanded
                                                // report, so later settling or collapsed reports are
                                                // compared against EXPANDED.
                                                sheetState = newState;
                                                return;
                                            }
                                        } else if (sheetState != BottomSheetBehavior.STATE_EXPANDED) {
                                            return;
                                        }
                                        // Reopens the sheet; reached only for SETTLING or
                                        // COLLAPSED while sheetState is EXPANDED.
                                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(missingId)));
    }

    /**
     * Takes the first filtered navigation whose header URI equals the footer tag, ignoring case,
     * and parses its content into MOChatFooter; null navigations and headers are skipped and later
     * matches ignored. A match with a button and a label must exist, because footer's fields are
     * read directly below.
     */
    public final void loadFooter(FEPage page, String url) {
        MOChatFooter footer = null;

        for (Object item : FrontEngine.instance.filterNavigations(this.footerTags)) {
            FENavigation navigation = (FENavigation) item;
            if (navigation != null) {
                FEHeader header = navigation.header;
                if (header != null) {
                    String uri = header.URI;
                    if (uri != null && uri.equalsIgnoreCase("MOChatFooter@MOChatFooter")) {
                        footer = ((MOChatFooter) JsonParser.fromJsonElement(navigation.content, MOChatFooter.class));
                        break;
                    }
                }
            }
        }

        ChatContentViewLayoutBinding chatContentViewLayoutBinding = this.binding;
        ImageHelper.loadImage(chatContentViewLayoutBinding.icon, footer.button.icon);
        // A new listener carrying this page is set on each call and replaces the icon's previous
        // one.
        FooterClickListener clickListener = new FooterClickListener(this, footer, page);
        chatContentViewLayoutBinding.icon.setOnClickListener(clickListener);
        TextViewHelper.applyTextInfo(chatContentViewLayoutBinding.messageText, footer.label.textInfo, false);
        // Every loadFooter call reapplies the WebView settings and reloads url.
        setupliveChatWebView(webView, url);
    }

    @Override
    public final void hide() {
        // sheetState is set before the state change so that the collapsed report which follows
        // takes the hiding branch instead of reopening the sheet.
        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public final void onShow() {
    }

    /**
     * Turns on JavaScript, automatic window opening, DOM storage, zoom and wide viewport, installs
     * download, page-finish and console handlers, then loads url with request headers.
     */
    private void setupliveChatWebView(WebView webView, String url) {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Kind 0 tells the listener to treat its target as a ChatContentView and open the stored
        // url.
        webView.setDownloadListener(new ExternalDownloadListener(ChatContentView.this, url, 0));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView webView, String url) {
                super.onPageFinished(ChatContentView.this.webView, url);
                ChatContentView.this.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                consoleMessage.message();
                consoleMessage.lineNumber();
                consoleMessage.sourceId();
                // Returning true marks each console message as handled, so WebView does not log it
                // itself.
                return true;
            }

        });

        // HashMap keys are case-sensitive, so a Gateway header with the exact same key replaces
        // these values, while a differently cased key is kept alongside.
        Map<String, String> headers = new HashMap();
        // TextUtils.isEmpty is true for null and for an empty string, so neither adds a header.
        if (!TextUtils.isEmpty(FrontEngine.instance.settings.getString("token"))) {
            headers.put("X-SMARTMOBILEMNE-API-TOKEN", FrontEngine.instance.settings.getString("token"));
        }
        if (!TextUtils.isEmpty(Gateway.slaveIdentifier)) {
            headers.put("X-SMARTMOBILEMNE-API-IDENTIFIER-SLAVE", Gateway.slaveIdentifier);
        }

        // Built from the stored token and the setLanguage setting; every entry except User-Agent,
        // matched ignoring case, is copied in.
        Map<String, String> headersFromRequest = Gateway.buildHeaders(activity, FrontEngine.instance.settings.getString("token"), FrontEngine.instance.settings.getString("setLanguage"));
        // Add the request headers
        for (Map.Entry<String, String> entry : headersFromRequest.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Keep the WebView's own User-Agent
            if (!key.equalsIgnoreCase("User-Agent")) {
                headers.put(key, value);
            }
        }

        // Put last, so it overrides any Accept entry copied from the Gateway headers.
        headers.put("Accept", "application/json");

        // Clear the current document before loading
        webView.loadUrl("javascript:document.open();document.close();");

        // loadUrl sends the map as additional HTTP headers with this URL load.
        webView.loadUrl(url, headers);
    }
}
