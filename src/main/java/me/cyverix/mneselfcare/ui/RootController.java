/*
 * Turns user actions on engine-built pages into app behaviour and decides which view shows the
 * next page. handleDialogPopup first runs any popup gate: confirmation, info, biometric, PIN,
 * location permission or an equality check. It then hands the action on as a SubmitStatement.
 * handleSubmit branches on the submit's action name to copy text, dial, open a browser or web view
 * sheet, send background requests, change settings or reload the main view. showView reads the
 * page's feSubmitView and feTransition submits, prepares the target view and queues an engine
 * request whose callback is a dispatcher indexed by that view. The static dialog field and the
 * uiListeners list are shared by the dialog and view-stack methods.
 */
package me.cyverix.mneselfcare.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.SharedHelpers;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.EngineTask;
import androidx.lifecycle.DeferredTask;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.android.datatransport.runtime.PlayServicesListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.PushTokenListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.ReviewFlowListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quavelia.frontengine.core.elements.common.FEDialogPopup;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.elements.common.FESubmitParam;
import com.quavelia.frontengine.core.elements.fecontactpicker.IndexedCustomStatement;
import com.quavelia.frontengine.core.gateway.FEGateway;
import com.quavelia.frontengine.core.main.FEUIRequestObject;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.execution.CustomStatement;
import com.quavelia.frontengine.core.util.execution.ExecutorManager;
import com.quavelia.frontengine.core.util.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.auth.Biometrics;
import me.cyverix.mneselfcare.frontengine.AutoRefresh;
import me.cyverix.mneselfcare.frontengine.Gateway;
import me.cyverix.mneselfcare.frontengine.GatewayPostTask;
import me.cyverix.mneselfcare.firebase.FirebaseController;
import me.cyverix.mneselfcare.ui.card.CardContentView;
import me.cyverix.mneselfcare.ui.chat.ChatContentView;
import me.cyverix.mneselfcare.ui.left.LeftContentView;
import me.cyverix.mneselfcare.ui.main.MainContentView;
import me.cyverix.mneselfcare.ui.main.MainContentViewAdapter;
import me.cyverix.mneselfcare.ui.onboard.OnboardContentView;
import me.cyverix.mneselfcare.ui.recommendation.RecommendationContentView;
import me.cyverix.mneselfcare.ui.webview.WebviewContentView;

import app.controller.FileResultHandler;
import app.controller.LocationPermissionStatement;
import app.controller.PageUiDispatcher;
import app.controller.PopupStatement;
import app.controller.RootClickListener;
import app.controller.StatementClickListener;
import controller.SubmitStatement;
import app.dialog.DismissListener;

/**
 * Holds the views, dialog and listener stack that all the methods below act on; callers must
 * assign activity and the content views before using it.
 */
public class RootController {

    public MEMainActivity activity;
    /**
     * Raw list used as a stack of shown views. addListener appends to the end, and removeListener
     * calls onShow on whatever is then last.
     */
    public ArrayList uiListeners;
    public ConstraintLayout contentLayout;
    public ConstraintLayout stickyLayout;
    public OnboardContentView onboardView;
    public MainContentView mainView;
    public ChatContentView chatView;
    public WebviewContentView webviewView;
    public CardContentView cardView;
    public LeftContentView leftView;
    public RecommendationContentView recommendationView;
    /**
     * Made visible whenever a card, web view or chat sheet is opened by handleSubmit or showView.
     */
    public View overlayView;
    /**
     * Its enabled and running flags are both cleared by each action that resets the session state:
     * number change, language change and theme change.
     */
    public AutoRefresh autoRefresh;
    /**
     * Set from the fileDestinationURI parameter when the upload dialog opens, before either of its
     * buttons can be pressed.
     */
    public String fileDestination;
    /**
     * Static and overwritten by every dialog this class creates, so dismissDialog only reaches the
     * most recently created one, across all instances.
     */
    public static AppCompatDialog dialog;
    /**
     * Set on the first inAppReview action and never reset in this class, so at most one review
     * flow is requested per controller.
     */
    public boolean reviewRequested;
    public FileResultHandler primaryCallback;
    public FileResultHandler secondaryCallback;
    public String pendingValue;
    public View loadingView;

    /**
     * Appending keeps the newest view at the end of the list, which is the entry removeListener
     * later treats as the top of the stack.
     */
    public final void addListener(UIListener uiListener) {
        // A sheet reports its expanded state again when reopened; it is listed once, so one back closes it.
        if (!this.uiListeners.contains(uiListener))
            this.uiListeners.add(uiListener);
    }

    /**
     * Copies the parameters of an FESubmit into the submits of an FEPage, replacing the values of submits with the same key
     * and appending the parameters that are not present yet.
     * @param fePage the FEPage whose submits are updated
     * @param feSubmit the FESubmit whose parameters are copied into the FEPage
     * @param URI the URI set on every updated or created FEPageSubmit
     */
    public static void mergeSubmitParams(FEPage fePage, FESubmit feSubmit, String URI) {
        // Each parameter is compared against every page submit, and all case-insensitive key
        // matches are updated, not only the first. For example, page submits Lang=en and a
        // parameter lang=fr make Lang become fr with the new URI. A parameter x=1 with no match is
        // appended as a new submit.
        for (FESubmitParam feSubmitParam : feSubmit.params) {
            boolean found = false;
            for (FEPageSubmit fePageSubmit : fePage.submits) {
                if (fePageSubmit.key.equalsIgnoreCase(feSubmitParam.key)) {
                    fePageSubmit.value = feSubmitParam.value;
                    fePageSubmit.URI = URI;
                    found = true;
                }
            }
            // Checked only after the full scan, so a parameter is either updated in place or
            // appended, never both.
            if (!found) {
                // The appended submit keeps the parameter's own key casing.
                FEPageSubmit fePageSubmit = new FEPageSubmit(feSubmitParam.key, feSubmitParam.value, URI);
                fePage.submits.add(fePageSubmit);
            }
        }
    }

    /**
     * Creates a FEPageSubmit from the supplied input values. Next, tries to replace one of the submits with the new one using the key of the former.
     * If replacement fails, appends the created submit to the FEPage submits list.
     * @param fePage the FEPage whose submits are updated
     * @param key the key to use for the new FEPageSubmit
     * @param value  the value to use for the new FEPageSubmit
     * @param URI the URI to use for the new or replaced FEPageSubmit
     */
    public static void putSubmit(FEPage fePage, String key, String value, String URI) {
        // Built before the search but only added when no key matches. On a match, only its value
        // and the URI are copied onto the existing submit.
        FEPageSubmit fePageSubmit = new FEPageSubmit(key, value, URI);
        boolean found = false;
        for (FEPageSubmit submit : fePage.submits) {
            // Every submit whose key equals this one ignoring case is overwritten, so duplicates
            // already in the list all receive the same value.
            if (submit.key.equalsIgnoreCase(fePageSubmit.key)) {
                submit.value = fePageSubmit.value;
                submit.URI = URI;
                found = true;
            }
        }
        if (!found) {
            fePage.submits.add(fePageSubmit);
        }
    }

    /**
     * Creates and shows information dialog to end user. This type of dialog has a single button whose click listener receives the callback <code>onButtonClick</code>
     * @param feDialogPopup object containing information to create and display instance of an user information dialog.
     * Fields used in this method include title and <b>okButton</b> (the text placed on the single button in this dialog)
     * @param onButtonClick callback function handed to the click listener of the button in this dialog.
     */
    public final void showInfoDialog(FEDialogPopup feDialogPopup, CustomStatement onButtonClick) {
        // Without an activity there is nothing to attach the dialog to, so the call returns
        // quietly and the callback never runs.
        if (activity == null)
            return;
        try {
            // A finishing or destroyed activity gets no dialog. Any exception while building it is
            // swallowed, so callers always continue normally.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // Replaces the shared static dialog so that a later dismissDialog closes this one.
                dialog = new AppCompatDialog(activity, 0);
                Window window = dialog.getWindow();
                // A transparent window background lets the layout's own background shape be the
                // visible one.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_info);
                // Set after setContentView so the dialog spans the screen width and wraps its
                // content height.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Not cancelable, so back and outside taps do not close it; only the button does.
                dialog.setCancelable(false);
                dialog.show();
                TextView popupTitle = dialog.findViewById(R.id.i_title);
                popupTitle.setTypeface(FontsHelper.getTypeface("default1", "bold"));
                // An empty or null title hides the title view instead of showing a blank line.
                if (!TextUtils.isEmpty(feDialogPopup.title)) {
                    popupTitle.setText(feDialogPopup.title);
                } else {
                    popupTitle.setVisibility(View.GONE);
                }
                Button buttonOK = dialog.findViewById(R.id.i_btn_ok);
                buttonOK.setText(feDialogPopup.okButton);
                // The single button runs onButtonClick through StatementClickListener with index
                // 1.
                buttonOK.setOnClickListener(new StatementClickListener(this, onButtonClick, 1));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismisses the currently shown dialog
     */
    public final void dismissDialog() {
        // Does nothing when there is no activity or it is finishing. Exceptions from the dismiss
        // are swallowed.
        try {
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates and builds FEPage representing onboarding screen in the FEUI Core format and passes it to <code>showView()</code> method of <code>RootController</code>;
     * then asks for the notification permission on Android 13 and newer if it is not granted yet
     */
    public final void startOnboarding() {
        // Builds a page with four submits. feSubmitView=contentView steers showView into its
        // content branch and feTransition=onboard selects the onboarding view. nextPageURI is the
        // configured baseUrl followed by /api/login/init.
        FEPage fePage = new FEPage();
        fePage.submits = new ArrayList();
        FEPageSubmit viewSubmit = new FEPageSubmit("feSubmitView", "contentView", "");
        FEPageSubmit transitionSubmit = new FEPageSubmit("feTransition", "onboard", "");
        FEPageSubmit contextSubmit = new FEPageSubmit("feComposerContext", "nextPage", "");
        FEPageSubmit nextPageUriSubmit = new FEPageSubmit("nextPageURI", FrontEngine.instance.settings.getString("baseUrl") + "/api/login/init", "");
        fePage.submits.add(transitionSubmit);
        fePage.submits.add(viewSubmit);
        fePage.submits.add(contextSubmit);
        fePage.submits.add(nextPageUriSubmit);
        // Passed "onboard" as the current view. The page's onboard transition is used if
        // mainOnboardTransitionNames contains it; otherwise showView falls back to "onboard"
        // anyway, so the onboarding view loads either way.
        this.showView(fePage, "onboard");
        // Requested after the view is queued, only on API 33 or newer and only while the
        // permission is not yet granted, with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this.activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            this.activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }


    /**
     * Matches the type of submit attached to the user action with its corresponding value and helper methods to execute within the app
     * @param feSubmit object containing the action to execute and any specified parameters required to carry out the action
     * @param fePage object containing the submits of the page the action comes from
     * @param URI the URI set on the submits that are added to or updated in the page
     * @param feTransition string containing the name of the view the action comes from; used as transition when the action results in displaying a new view on the screen.
     */
    public final void handleSubmit(FESubmit feSubmit, FEPage fePage, String URI, String feTransition) {

        // The analytics event is handled before the action itself. If analytics is not initialised
        // yet, the event is handed to a background DeferredTask instead of being dropped.
        String eventValue = feSubmit.getParamValue("mtAnaliticsStatAction");
        if (!TextUtils.isEmpty(eventValue)) {
            if (FirebaseController.analytics == null) {
                ExecutorManager.execute(new DeferredTask(4, eventValue));
            } else {
                FirebaseController.logEvent(eventValue);
            }
        }

        // Action names are compared ignoring case. Only changeMsisdn, setLanguageParam and
        // setDarkModeParam fall through to the final showView with "main"; every other branch
        // returns, and unknown actions do nothing.
        if (feSubmit.submitAction.equalsIgnoreCase("changeMsisdn")) {
            // Clears the engine cache, stops auto refresh, forgets the current main page and
            // closes the card and left views, so the reload starts from an empty main view.
            FrontEngine.instance.clearCache();
            this.autoRefresh.enabled = false;
            this.autoRefresh.running = false;
            mainView.currentPage = null;
            cardView.collapseSheet();
            leftView.slideOut();
            String selectedIsPrimary = feSubmit.getParamValue("primaryMsisdn");
            // A primaryMsisdn value of "true", in any case, clears the slave identifier; any other
            // value stores the identifier parameter instead.
            if (selectedIsPrimary.equalsIgnoreCase("true")) {
                Gateway.slaveIdentifier = null;
            } else {
                Gateway.slaveIdentifier = feSubmit.getParamValue("X-SMARTMOBILEMNE-API-IDENTIFIER-SLAVE");
            }
            // Merged so the main page requested at the end of this method carries the new
            // parameters.
            RootController.mergeSubmitParams(fePage, feSubmit, URI);
        } else if (feSubmit.submitAction.equalsIgnoreCase("composer")) {
            // Unlike the reset actions, composer loads the page with the caller's own transition
            // rather than "main".
            RootController.mergeSubmitParams(fePage, feSubmit, URI);
            this.showView(fePage, feTransition);
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("params")) {
            // Only updates the page's submits; no view change or request follows.
            RootController.mergeSubmitParams(fePage, feSubmit, URI);
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("copyToClipboard")) { // copy action and text
            String copyText = feSubmit.getParamValue("copyToClipboardValue");
            // Copies copyToClipboardValue as plain text; nothing is shown to confirm the copy.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Selfcare App", copyText);
            clipboard.setPrimaryClip(clip);
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("dialNumber")) { // number to call
            String dialNumber = feSubmit.getParamValue("dialNumberValue");
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // Uri.fromParts builds the tel URI from the raw number.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dialNumber, null));
            activity.startActivity(intent);
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("pdf")) { // uri to pdf
            // Sets the activity's pauseTimeoutMinutes to 3 before handing off to an external
            // viewer; the browser action does the same.
            activity.pauseTimeoutMinutes = 3;
            // A relative nextPageURI is resolved against the configured baseUrl before it is
            // opened.
            String pdfURL = FEGateway.withBaseUrl(feSubmit.getParamValue("nextPageURI"), FrontEngine.instance.settings.getString("baseUrl"));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfURL));
            activity.startActivity(intent);
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("browser")) { // uri to external page
            activity.pauseTimeoutMinutes = 3;
            String browserURL = feSubmit.getParamValue("nextPageURI");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserURL));
            // When no installed app can handle the URL, the action ends silently instead of
            // letting startActivity throw.
            if (browserIntent.resolveActivity(activity.getPackageManager()) == null) {
                return;
            }
            activity.startActivity(browserIntent);
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("webViewGet")) {
            // A true result from clearing the cache entries named by this submit triggers an auto
            // refresh before the web view opens.
            if (FrontEngine.instance.cache.eraseFromSubmit(feSubmit)) {
                FrontEngine.instance.autoRefreshHelper.refresh();
            }
            String sourceURL = feSubmit.getParamValue("nextPageURI");
            // The false flag marks this as the non-secure load; secureWebviewGet passes true.
            webviewView.loadUrl(sourceURL, false);
            overlayView.setVisibility(View.VISIBLE);
            // The view's own state field is set to collapsed just before the behaviour is asked to
            // expand the sheet.
            webviewView.state = BottomSheetBehavior.STATE_COLLAPSED;
            webviewView.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("fireforgetGet")) {
            String getURI = feSubmit.getParamValue("nextPageURI");
            String param = feSubmit.getParamValue("ffGetValue");
            // ffGetValue is appended directly to the URI with no separator, so any "?" or "/" must
            // already be in one of the two values.
            ExecutorManager.execute(new EngineTask(activity.gateway, 7, getURI + param));
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("fireforgetPost")) {
            String postURI = feSubmit.getParamValue("nextPageURI");
            JsonObject postParams = new JsonObject();
            // The userAction "switch" entry names the parameter to send. Its value becomes a JSON
            // string, or JSON null when it is missing, and is also written back into the page
            // through putSubmit.
            HashMap<String, String> userAction = feSubmit.userAction;
            if (userAction != null) {
                String key = userAction.get("switch");
                String value = feSubmit.getParamValue(key);
                try {
                    JsonElement element = value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
                    postParams.add(key, element);
                    RootController.putSubmit(fePage, key, value, URI);
                } catch (Exception ignored) {
                }
            }
            // Sent even when userAction is null or building the body failed, in which case the
            // body is an empty JSON object.
            ExecutorManager.execute(new GatewayPostTask(activity.gateway, postURI, postParams, 0));
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("errorReportPost")) {
            String postURI = feSubmit.getParamValue("nextPageURI");
            String postParams = feSubmit.getParamValue("postParams");
            // The composer builds the JSON body from the page's submits, using the postParams
            // value of this submit.
            JsonObject json = FrontEngine.instance.composer.buildPostParamsJson(fePage, postParams);
            ExecutorManager.execute(new GatewayPostTask(activity.gateway, postURI, json, 0));
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("secureWebviewGet")) {
            // A "chat" feTransition parameter loads the URL into the chat sheet's footer; any
            // other value uses the secure load in the web view sheet.
            if (feSubmit.getParamValue("feTransition").equalsIgnoreCase("chat")) {
                if (FrontEngine.instance.cache.eraseFromSubmit(feSubmit)) {
                    FrontEngine.instance.autoRefreshHelper.refresh();
                }
                String sourceURL = feSubmit.getParamValue("nextPageURI");
                chatView.loadFooter(fePage, sourceURL);
                overlayView.setVisibility(View.VISIBLE);
                chatView.sheetState = BottomSheetBehavior.STATE_COLLAPSED;
                chatView.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                if (FrontEngine.instance.cache.eraseFromSubmit(feSubmit)) {
                    FrontEngine.instance.autoRefreshHelper.refresh();
                }
                String sourceURL = feSubmit.getParamValue("nextPageURI");
                webviewView.loadUrl(sourceURL, true);
                overlayView.setVisibility(View.VISIBLE);
                webviewView.state = BottomSheetBehavior.STATE_COLLAPSED;
                webviewView.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("webviewPost")) {
            if (FrontEngine.instance.cache.eraseFromSubmit(feSubmit)) {
                FrontEngine.instance.autoRefreshHelper.refresh();
            }
            // Merging first means the form body built next holds the page's submits plus this
            // submit's parameters.
            RootController.mergeSubmitParams(fePage, feSubmit, URI);
            String postURI = feSubmit.getParamValue("nextPageURI");
            JsonObject jsonObject = FrontEngine.instance.composer.buildPostParams(fePage);
            webviewView.postForm(postURI, jsonObject);
            overlayView.setVisibility(View.VISIBLE);
            webviewView.state = BottomSheetBehavior.STATE_COLLAPSED;
            webviewView.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("secureWebviewPost")) {
            // Accepted but ends without doing anything.
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("setBiometric")) {
            String key = feSubmit.userAction.get("switch");
            String val = feSubmit.getParamValue(key);
            // Only "true", in any case, turns biometrics on; any other value stores false.
            if (val.equalsIgnoreCase("true")) {
                FrontEngine.instance.settings.putBoolean("biometrics", true);
            } else {
                FrontEngine.instance.settings.putBoolean("biometrics", false);
            }
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("closeView")) {
            // Uses the caller's transition to pick the view to close; names other than left, card
            // and sticky close nothing.
            if (feTransition.equalsIgnoreCase("left")) {
                leftView.slideOut();
            } else if (feTransition.equalsIgnoreCase("card")) {
                cardView.collapseSheet();
            } else if (feTransition.equalsIgnoreCase("sticky")) {
                RecommendationContentView recommendationContentView = this.recommendationView;
                // Closing the sticky sheet hides its image and collapses it rather than removing
                // it.
                recommendationContentView.binding.image.setVisibility(View.INVISIBLE);
                recommendationContentView.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("inAppReview")) {
            if (!reviewRequested) {
                // The flag is set before the request, so later taps never start a second flow even
                // if the first one fails.
                this.reviewRequested = true;

                // The application context is preferred for the review manager, with the activity
                // used only when that is null.
                Context context = activity.getApplicationContext();
                if (context == null)
                    context = activity;

                final ReviewManager reviewManager = ReviewManagerFactory.create(context);
                reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(reviewManager, 3, activity));
            }
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("setLanguageParam")) {
            FrontEngine.instance.clearCache();
            this.autoRefresh.enabled = false;
            this.autoRefresh.running = false;
            mainView.currentPage = null;
            cardView.collapseSheet();
            leftView.slideOut();
            // Same reset as changeMsisdn. The parameters are merged and the language stored before
            // the main view reloads.
            RootController.mergeSubmitParams(fePage, feSubmit, URI);
            String value = feSubmit.getParamValue("setLanguage");
            FrontEngine.instance.settings.putString("setLanguage", value);
        } else if (feSubmit.submitAction.equalsIgnoreCase("uploadFile")) {
            dialog = new AppCompatDialog(activity, 0);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.dialog_file_import);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            dialog.show();
            // Stored before either button is pressed, so the camera (index 0) and gallery (index
            // 1) handlers can read the destination.
            this.fileDestination = feSubmit.getParamValue("fileDestinationURI");
            View btnCamera = dialog.findViewById(R.id.i_btn_camera);
            btnCamera.setOnClickListener(new RootClickListener(this, 0));
            View btnGallery = dialog.findViewById(R.id.i_btn_gallery);
            btnGallery.setOnClickListener(new RootClickListener(this, 1));
            return;
        } else if (feSubmit.submitAction.equalsIgnoreCase("setDarkModeParam")) {
            // The theme setting is written before applyAppTheme is called, and the cache and views
            // are then reset as for a language change.
            FrontEngine.instance.settings.putString("appTheme", feSubmit.getParamValue("setDarkMode"));
            this.activity.applyAppTheme();
            FrontEngine.instance.clearCache();
            this.autoRefresh.enabled = false;
            this.autoRefresh.running = false;
            mainView.currentPage = null;
            cardView.collapseSheet();
            leftView.slideOut();
            RootController.mergeSubmitParams(fePage, feSubmit, URI);
        } else {
            return;
        }
        // Reached only by changeMsisdn, setLanguageParam and setDarkModeParam, after their reset
        // and merge.
        this.showView(fePage, "main");
    }

    /**
     * Shows confirmation popup to manage decisions triggered via user actions according to the type of submit attached. Usually asks for user confirmation to proceed with the action
     * and shows other details supplied via the {@link FEDialogPopup} object, if available
     * @param feSubmit object containing the action to execute and any specified parameters required to carry out the action
     * @param fePage object containing any further request details and source
     * @param URI the URI passed on to the submit handling
     * @param feTransition string containing the name of the view the action comes from, passed on to the submit handling.
     */
    public final void handleDialogPopup(FESubmit feSubmit, FEPage fePage, String URI, String feTransition) {

        // When the submitParams setting is on, an alert lists the page's submits as JSON. It does
        // not block, so the popup handling below still runs.
        boolean submitParams = FrontEngine.instance.settings.getBoolean("submitParams");

        if (submitParams) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Element json")
                    .setMessage(JsonParser.toJson(fePage.submits))
                    .setPositiveButton(android.R.string.yes, new DismissListener(1))
                    .setNegativeButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert);

            builder.show();
        }

        // Bundles the submit, page, URI and transition. Each popup type runs it at once, hands it
        // to a dialog button or callback, or drops it.
        SubmitStatement postPopupAction = new SubmitStatement(this, feSubmit, fePage, URI, feTransition);

        // A submit with no popup skips every gate and reaches the execute at the end.
        if (feSubmit.dialogPopup != null) {
            // Confirm runs the action only from the OK button; Cancel is wired to
            // RootClickListener index 4. The method returns either way without executing.
            if (feSubmit.dialogPopup.type.equalsIgnoreCase("confirm")) {
                FEDialogPopup feDialogPopup = feSubmit.dialogPopup;
                if (activity == null)
                    return;
                try {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    dialog = new AppCompatDialog(activity, 0);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setContentView(R.layout.dialog_confirmation);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView popupTitle = dialog.findViewById(R.id.i_title);
                    if (!TextUtils.isEmpty(feDialogPopup.title)) {
                        popupTitle.setText(feDialogPopup.title);
                        popupTitle.setTypeface(FontsHelper.getTypeface("default1", "regular"));
                    } else {
                        popupTitle.setVisibility(View.GONE);
                    }
                    Button buttonOK = dialog.findViewById(R.id.c_btn_ok);
                    Button buttonCancel = dialog.findViewById(R.id.i_btn_cancel);
                    buttonOK.setText(feDialogPopup.okButton);
                    buttonOK.setTypeface(FontsHelper.getTypeface("default1", "regular"));
                    buttonOK.setOnClickListener(new StatementClickListener(this, postPopupAction, 0));
                    buttonCancel.setText(feDialogPopup.cancelButton);
                    buttonCancel.setTypeface(FontsHelper.getTypeface("default1", "regular"));
                    buttonCancel.setOnClickListener(new RootClickListener(this, 4));
                } catch (Exception ignored) {
                    return;
                }
                return;
            } else if (feSubmit.dialogPopup.type.equalsIgnoreCase("info")) {
                // The action runs when the info dialog's single button is pressed.
                showInfoDialog(feSubmit.dialogPopup, postPopupAction);
                return;
            } else if (feSubmit.dialogPopup.type.equalsIgnoreCase("biometric")) {
                // Requires both an available biometric sensor and the biometrics setting.
                // Otherwise the action runs at once without any prompt.
                if (FrontEngine.instance.biometric.getBiometricInfo().available && FrontEngine.instance.settings.getBoolean("biometrics")) {
                    Biometrics.authenticate(activity, new IndexedCustomStatement(4, postPopupAction),
                            new PopupStatement(0),
                            new PopupStatement(1));
                } else {
                    postPopupAction.execute(null);
                }
                return;
            } else if (feSubmit.dialogPopup.type.equalsIgnoreCase("pin")) {
                // Compares the page's originalPIN submit with the value named by the userAction
                // "input" entry, ignoring case. An empty original drops the action silently, and a
                // mismatch shows an info dialog instead.
                FEPageSubmit submitParam = fePage.getSubmit("originalPIN");
                String originalPIN = submitParam.value;
                if (TextUtils.isEmpty(originalPIN)) {
                    return;
                }
                String enteredPIN = feSubmit.getParamValue(feSubmit.userAction.get("input"));
                if (originalPIN.equalsIgnoreCase(enteredPIN)) {
                    postPopupAction.execute(null);
                } else {
                    showInfoDialog(feSubmit.dialogPopup, new PopupStatement(2));
                }
                return;
            }
            // check for inserted/missing permissions: location permission
            else if (feSubmit.dialogPopup.type.equalsIgnoreCase("locationPermission")) {
                // Without fine location the permission is requested with code 100. The granted and
                // denied outcomes are stored on the activity as callbacks, and this method
                // returns.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                    activity.locationGrantedCallback = new LocationPermissionStatement(this, postPopupAction, 0);
                    activity.locationDeniedCallback = new LocationPermissionStatement(this, postPopupAction, 1);
                    return;
                }
                // With permission already held, the last known location is fetched if coarse
                // access is granted. Location updates then start and the action runs at the end.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.getFusedLocationProviderClient(activity).getLastLocation().addOnSuccessListener(activity, new PlayServicesListener(22));
                }
                activity.requestLocationUpdates();
            } else if (feSubmit.dialogPopup.type.equalsIgnoreCase("gate")) {
                // Both submits named by key1 and key2 must be non-empty; otherwise the action is
                // dropped. For example, 1234 and 1243 show an info dialog and stop, while 1234 and
                // 1234 continue to the action.
                String val1Key = feSubmit.dialogPopup.key1;
                String val2Key = feSubmit.dialogPopup.key2;
                FEPageSubmit val1 = fePage.getSubmit(val1Key);
                FEPageSubmit val2 = fePage.getSubmit(val2Key);
                String value1 = val1.value;
                String value2 = val2.value;
                if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
                    return;
                }
                if (!value1.equalsIgnoreCase(value2)) {
                    showInfoDialog(feSubmit.dialogPopup, new PopupStatement(2));
                    return;
                }
            } else {
                // An unknown popup type drops the action.
                return;
            }
        }
        // Reached with no popup, with location permission already held, or after a passing gate.
        postPopupAction.execute(null);
    }

    /**
     * Displays a dialog containing the string value passed as the only parameter of the method and a single button to dismiss it
     * @param message string value containing information to be displayed to the user via the dialog created in this method
     */
    public final void showMessageDialog(String message) {
        // Same dialog as showInfoDialog, but the title is the message and the button is a fixed
        // "OK" that only runs RootClickListener index 3.
        if (activity == null)
            return;
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog = new AppCompatDialog(activity, 0);
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_info);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialog.show();
                TextView popupTitle = dialog.findViewById(R.id.i_title);
                popupTitle.setTypeface(FontsHelper.getTypeface("default1", "bold"));
                if (!TextUtils.isEmpty(message)) {
                    popupTitle.setText(message);
                } else {
                    popupTitle.setVisibility(View.GONE);
                }
                Button buttonOK = dialog.findViewById(R.id.i_btn_ok);
                buttonOK.setText("OK");
                buttonOK.setOnClickListener(new RootClickListener(this, 3));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the listener and notifies the listener that is now last in the list
     * @param uiListener the listener to remove
     */
    public final void removeListener(UIListener uiListener) {
        // Removing a listener that is not in the list changes nothing, yet the current last entry
        // is still notified.
        this.uiListeners.remove(uiListener);
        ((UIListener) SharedHelpers.fromEnd(this.uiListeners, 1)).onShow();
    }

    /**
     * Requests the current Firebase messaging token and starts a new session by showing the onboarding view
     * built from the submit stored under "newSessionSubmit" in the engine settings
     */
    public final void startNewSession() {

        // The token request completes asynchronously and the new session page is built without
        // waiting for it.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener(9, activity));

        FEPage fePage = new FEPage();
        fePage.submits = new ArrayList();
        // The stored newSessionSubmit JSON is parsed into a submit, and each of its parameters
        // becomes a page submit with an empty URI, in the same order.
        FESubmit startSubmit = (FESubmit) JsonParser.fromJson(FESubmit.class, FrontEngine.instance.settings.getString("newSessionSubmit"));

        for (FESubmitParam p : startSubmit.params) {
            FEPageSubmit fePageSubmit = new FEPageSubmit(p.key, p.value, "");
            fePage.submits.add(fePageSubmit);
        }


        this.showView(fePage, "onboard");
    }

    /**
     * @param fePage the FEPage object required to obtain submit objects and request the appropriate views pertaining to the input parameters of this method
     * @param feTransition name of the current view; the page's transition is used only if it is allowed for this view, otherwise this name is used
     */
    public final void showView(FEPage fePage, String feTransition) {

        // A null page is ignored; nothing is hidden or requested.
        if (fePage == null)
            return;

        // The soft keyboard is hidden before any view change. When nothing has focus, a new View
        // is created so getWindowToken has a receiver.
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentView = this.activity.getCurrentFocus();
        if (currentView == null) {
            currentView = new View(this.activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);

        // Only the first feSubmitView entry matters, because both of its branches return. A page
        // without that key leaves the screen unchanged.
        for (FEPageSubmit fePageSubmit : fePage.submits) {
            if (fePageSubmit.key.equalsIgnoreCase("feSubmitView")) {
                    FEPageSubmit viewSubmit = fePage.getSubmit("feSubmitView");
                    if (viewSubmit.value.equalsIgnoreCase("contentView")) {
                        FEPageSubmit transitionSubmit = fePage.getSubmit("feTransition");
                        String transitionValue = transitionSubmit.value;
                        // the page's transition is only used if it is allowed for the current view
                        boolean valid;
                        // The switch is case-sensitive, unlike the checks below. For example,
                        // "Main" hits default, so transitionValue becomes "Main", which still
                        // matches the main branch through equalsIgnoreCase. From "card", a page
                        // transition missing from cardTransitionNames is replaced by "card".
                        switch (feTransition) {
                            case "onboard":
                                valid = TransitionHelper.mainOnboardTransitionNames.contains(transitionValue);
                                break;
                            case "sticky":
                                valid = TransitionHelper.stickyTransitionNames.contains(transitionValue);
                                break;
                            case "card":
                                valid = TransitionHelper.cardTransitionNames.contains(transitionValue);
                                break;
                            case "left":
                                valid = TransitionHelper.leftCardTransitionNames.contains(transitionValue);
                                break;
                            case "main":
                                valid = TransitionHelper.allTransitionNames.contains(transitionValue);
                                break;
                            default:
                                valid = false;
                                break;
                        }
                        if (!valid) {
                            transitionValue = feTransition;
                        }
                        EngineTask requestTask;
                        if (transitionValue.equalsIgnoreCase("main")) {
                            // Leaving onboarding removes its layout and unregisters it, which
                            // calls onShow on the next listener down.
                            if (feTransition.equalsIgnoreCase("onboard")){
                                OnboardContentView onboardContentView = this.onboardView;
                                onboardContentView.activity.contentContainer.removeView(onboardContentView.layout);
                                onboardContentView.rootController.removeListener(onboardContentView);
                            }
                            // Each branch shows that view's progress bar and passes a
                            // PageUiDispatcher whose index names the target: 0 main, 1 left, 2
                            // card, 3 onboard, 4 sticky.
                            mainView.binding.progressBar.setVisibility(View.VISIBLE);
                            FEUIRequestObject requestObject = new FEUIRequestObject();
                            requestObject.callback = new PageUiDispatcher(this, 0);
                            requestObject.page = fePage;
                            requestTask = new EngineTask(FrontEngine.instance, 5, requestObject);
                        } else if (transitionValue.equalsIgnoreCase("left")) {
                            LeftContentView leftContentView = this.leftView;
                            leftContentView.binding.recyclerView.setVisibility(View.INVISIBLE);
                            MEMainActivity leftActivity = leftContentView.activity;
                            // The top child's tag tells whether the left layout is already shown.
                            // If it is not, a new one is inflated, slid in from the right, bound
                            // and registered, so repeated left loads do not stack layouts.
                            String parentTag = (String) leftActivity.contentContainer.getChildAt(leftActivity.contentContainer.getChildCount() - 1).getTag();
                            if (TextUtils.isEmpty(parentTag) || !parentTag.equalsIgnoreCase("left")) {
                                ConstraintLayout leftLayout = (ConstraintLayout) leftActivity.getLayoutInflater().inflate(R.layout.view_bottomsheet_left, leftActivity.contentContainer, false);
                                FrameLayout rootLayout = leftActivity.contentContainer;
                                leftLayout.setTag("left");
                                Slide transition = new Slide();
                                transition.setSlideEdge(Gravity.RIGHT);
                                TransitionManager.beginDelayedTransition(rootLayout, transition);
                                leftActivity.contentContainer.addView(leftLayout);
                                leftLayout.setBackgroundColor(Color.WHITE);
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) leftLayout.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                leftContentView.bindViews(leftLayout);
                                leftContentView.rootController.addListener(leftContentView);
                            }
                            this.leftView.binding.progressBar.setVisibility(View.VISIBLE);
                            FEUIRequestObject requestObject = new FEUIRequestObject();
                            requestObject.callback = new PageUiDispatcher(this, 1);
                            requestObject.page = fePage;
                            requestTask = new EngineTask(FrontEngine.instance, 5, requestObject);
                        } else if (transitionValue.equalsIgnoreCase("card")) {
                            // The card's old elements are cleared before the sheet expands, so
                            // previous content is not visible while the new page loads.
                            this.overlayView.setVisibility(View.VISIBLE);
                            CardContentView cardContentView = this.cardView;
                            MainContentViewAdapter mainContentViewAdapter = cardContentView.adapter;
                            if (mainContentViewAdapter != null) {
                                mainContentViewAdapter.elements.clear();
                                mainContentViewAdapter.notifyDataSetChanged();
                            }
                            cardContentView.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            this.cardView.binding.progressBar.setVisibility(View.VISIBLE);
                            FEUIRequestObject requestObject = new FEUIRequestObject();
                            requestObject.callback = new PageUiDispatcher(this, 2);
                            requestObject.page = fePage;
                            requestTask = new EngineTask(FrontEngine.instance, 5, requestObject);
                        } else if (transitionValue.equalsIgnoreCase("onboard")) {
                            OnboardContentView onboardContentView = this.onboardView;
                            onboardContentView.binding.recyclerView.setVisibility(View.INVISIBLE);
                            View onboardLayout = onboardContentView.layout;
                            // The onboarding layout is re-added and re-registered only when it is
                            // currently detached.
                            if (onboardLayout.getParent() == null){
                                onboardContentView.activity.contentContainer.addView(onboardLayout);
                                onboardContentView.rootController.addListener(onboardContentView);
                            }
                            this.onboardView.binding.progressBar.setVisibility(View.VISIBLE);
                            FEUIRequestObject requestObject = new FEUIRequestObject();
                            requestObject.callback = new PageUiDispatcher(this, 3);
                            requestObject.page = fePage;
                            requestTask = new EngineTask(FrontEngine.instance, 5, requestObject);
                        } else if (transitionValue.equalsIgnoreCase("sticky")) {
                            RecommendationContentView recommendationContentView = this.recommendationView;
                            // Like the card branch but without the overlay: old recommendation
                            // elements are cleared and the sheet is expanded.
                            MainContentViewAdapter mainContentViewAdapter = recommendationContentView.adapter;
                            if (mainContentViewAdapter != null) {
                                mainContentViewAdapter.elements.clear();
                                mainContentViewAdapter.notifyDataSetChanged();
                            }
                            recommendationContentView.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                            this.recommendationView.binding.progressBar.setVisibility(View.VISIBLE);
                            FEUIRequestObject requestObject = new FEUIRequestObject();
                            requestObject.callback = new PageUiDispatcher(this, 4);
                            requestObject.page = fePage;
                            requestTask = new EngineTask(FrontEngine.instance, 5, requestObject);
                        } else {
                            // An unrecognised transition ends here without sending any request.
                            return;
                        }
                        // The request runs on the executor, and its result comes back through the
                        // dispatcher chosen above.
                        ExecutorManager.execute(requestTask);
                        return;
                    } else {
                        // The only other view value handled is "Webview", ignoring case, which
                        // opens the web view sheet with a null URL; any other value does nothing.
                        if (viewSubmit.value.equalsIgnoreCase("Webview")) {
                            this.overlayView.setVisibility(View.VISIBLE);
                            WebviewContentView webviewContentView = this.webviewView;
                            webviewContentView.state = BottomSheetBehavior.STATE_COLLAPSED;
                            webviewContentView.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                            this.webviewView.webView.setVisibility(View.VISIBLE);
                            this.webviewView.loadUrl(null, false);
                        }
                        return;
                    }
            } else {
                continue;
            }
        }
    }
}
