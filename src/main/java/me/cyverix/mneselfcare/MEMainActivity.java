/*
 * Hosts the app's single screen. onCreate builds the shared FrontEngine instance (settings, cache,
 * fonts, images, border drawables, theme, map web view), then builds a RootController and connects
 * the onboarding, main, left, card, webview, recommendation and chat views to it. It finishes by
 * passing the launch intent through onNewIntent. onNewIntent picks a route from the auth-flow
 * flag, the stored token, the deep-link host and the push extra: onboarding, a new session, or a
 * submitted FEPage. Activity results are sent to callbacks stored by request code, and pause and
 * resume schedule and cancel an idle task.
 */
package me.cyverix.mneselfcare;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DeferredTask;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SignInTask;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavelia.frontengine.core.cache.FECache;
import com.quavelia.frontengine.core.composer.FEComposer;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FELocation;
import com.quavelia.frontengine.core.elements.fecarousel.CarouselClickListener;
import com.quavelia.frontengine.core.main.FEUIRequestObject;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.main.FrontEngineActivityModel;
import com.quavelia.frontengine.core.map.FEMap;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;
import com.quavelia.frontengine.core.settings.FESettings;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.FontsHelper;
import com.quavelia.frontengine.core.util.common.ImageHelper;
import com.quavelia.frontengine.core.util.execution.CustomStatement;
import com.quavelia.frontengine.core.util.execution.ExecutorManager;
import com.quavelia.frontengine.core.util.json.JsonParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.controller.FileResultHandler;
import app.controller.LocationPermissionStatement;
import app.controller.PageUiDispatcher;
import app.controller.RootClickListener;
import me.cyverix.mneselfcare.auth.Biometrics;
import me.cyverix.mneselfcare.auth.SmsAuth;
import me.cyverix.mneselfcare.databinding.MainContentViewLayoutBinding;
import me.cyverix.mneselfcare.databinding.OnboardContentViewLayoutBinding;
import me.cyverix.mneselfcare.databinding.RecommendationContentViewLayoutBinding;
import me.cyverix.mneselfcare.frontengine.AutoRefresh;
import me.cyverix.mneselfcare.frontengine.Gateway;
import me.cyverix.mneselfcare.frontengine.NetworkLogData;
import me.cyverix.mneselfcare.firebase.FirebaseController;
import me.cyverix.mneselfcare.net.APIClient;
import me.cyverix.mneselfcare.net.APIServiceInterface;
import me.cyverix.mneselfcare.settings.AppPreferences;
import me.cyverix.mneselfcare.ui.RootController;
import me.cyverix.mneselfcare.ui.UIListener;
import me.cyverix.mneselfcare.ui.card.CardContentView;
import me.cyverix.mneselfcare.ui.chat.ChatContentView;
import me.cyverix.mneselfcare.ui.left.LeftContentView;
import me.cyverix.mneselfcare.ui.main.MainContentView;
import me.cyverix.mneselfcare.ui.onboard.OnboardContentView;
import me.cyverix.mneselfcare.ui.recommendation.RecommendationContentView;
import me.cyverix.mneselfcare.ui.webview.WebviewContentView;

/**
 * The engine reaches this activity through FrontEngineActivityModel, because onCreate stores it as
 * fEngine.activityModel. Views and helpers built in onCreate also keep direct back-references to
 * it.
 */
public class MEMainActivity extends AppCompatActivity implements FrontEngineActivityModel
{
    /**
     * applyAppTheme resets FEColor.themeMode to this value before reading the setting, so any
     * theme string other than "dark" or a resolvable "system" ends up here.
     */
    public static final int defaultTheme = 0;// 0 - white, 1 - black

    /**
     * Created once in onCreate from APIClient, before any engine setup.
     */
    public APIServiceInterface apiService;

    /**
     * Found in onCreate before any layout is inflated against it. The main content layout is added
     * here at the end of onCreate, the onboarding layout is added on demand in onNewIntent, and
     * removeView takes children out again.
     */
    public FrameLayout contentContainer;

    /**
     * Assigned only on the last step of a successful onCreate, after every required view has been
     * found. onNewIntent and onBackPressed read it, so both depend on onCreate having finished
     * without throwing.
     */
    public RootController rootController;

    /**
     * Created with the no-argument constructor in onCreate, so it posts to the looper of the
     * thread running onCreate. onPause and onResume use it to schedule and cancel idleTimeoutTask.
     */
    public Handler handler;
    /**
     * Maps a request code to the CustomStatement waiting for that result. A second launch with the
     * same code replaces the earlier callback, and onActivityResult reads entries without removing
     * them.
     */
    public HashMap pendingStatements;

    /**
     * The callback is stored after startActivityForResult returns. The result is delivered later
     * through onActivityResult, so the entry is already in the map when it is looked up.
     * onActivityResult only handles codes 1001 to 1004.
     */
    @Override
    public final void startActivityWithResultCallback(Intent intent, int code, CustomStatement callback) {
        // The launched activity pauses this one, so resetting the value here makes the idle task
        // scheduled by that onPause wait the full 15 minutes.
        pauseTimeoutMinutes = 15;
        startActivityForResult(intent, code);
        pendingStatements.put(code, callback);
    }

    /**
     * Built in onCreate with a back-reference to this activity and the FEMap for the map web view,
     * then published as FrontEngine.instance.gateway.
     */
    public Gateway gateway;
    /**
     * Chosen in onRequestPermissionsResult for request code 100. Both must be set before that
     * result arrives, because the chosen one is called without a null check.
     */
    public LocationPermissionStatement locationGrantedCallback;
    public LocationPermissionStatement locationDeniedCallback;

    /**
     * Asks the fused location provider for a single fix and sends it to locationListener. It
     * neither requests permission nor reports a missing permission. Callers that need permission
     * must request it with code 100, so that locationGrantedCallback or locationDeniedCallback
     * runs.
     */
    public final void requestLocationUpdates() {
        // im checking rights first
        if (ContextCompat.checkSelfPermission(MEMainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are requested only when coarse location permission is already held;
            // otherwise nothing happens and no callback fires.
            // no fastest interval
            LocationRequest locationRequest = new LocationRequest.Builder(5).setMinUpdateIntervalMillis(0).setMaxUpdateDelayMillis(5).setMaxUpdates(1).build();

            // The request built above has a 5 ms interval and at most one update, so the provider
            // stops after one result. Results arrive on the looper of the calling thread, so this
            // must be called from a thread that has one, normally the main thread.
            LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(locationRequest, locationListener, Looper.myLooper());
        }
    }

    /**
     * The value in effect when onPause runs sets the idle delay. onResume and
     * startActivityWithResultCallback set it back to 15.
     */
    public int pauseTimeoutMinutes = 15;
    /**
     * True from onPause until the next onResume. onNewIntent uses it to ignore intents that carry
     * no URI while the activity is paused.
     */
    public boolean paused = false;

    /**
     * The same instance is posted in onPause and removed in onResume. Keeping one instance is what
     * lets removeCallbacks cancel every pending post of it. What it runs is set by DeferredTask
     * with selector 5 and this activity.
     */
    public final DeferredTask idleTimeoutTask = new DeferredTask(5, this);
    /**
     * Receives the single fix asked for by requestLocationUpdates and copies the last location of
     * the batch into FELocation.
     */
    public final LocationCallback locationListener = new LocationCallback() {
        @Override
        public final void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            List<Location> locationList = locationResult.getLocations();
            // The fused provider lists a batch oldest first, so the last element is the most
            // recent fix.
            Location location = locationList.size() == 0 ? null : locationList.get(locationList.size() - 1);
            // FELocation holds these as static fields, so each new fix overwrites the previous one
            // for every reader.
            FELocation.latitude = location.getLatitude();
            FELocation.longitude = location.getLongitude();
        }
    };

    /**
     * Maps the "appTheme" setting onto FEColor.themeMode. An empty value counts as "system".
     * "dark" gives 1. "system" on API 29 or later follows the night bits of uiMode. Every other
     * value, including "light", stays at defaultTheme. It reads FrontEngine.instance.settings, so
     * onCreate calls it only after the settings are installed and before any view colours are
     * picked from themeMode.
     */
    public final void applyAppTheme() {
        String theme = FrontEngine.instance.settings.getString("appTheme");
        if (TextUtils.isEmpty(theme)) {
            theme = "system";
        }

        FEColor.themeMode = defaultTheme;
        if (theme.equalsIgnoreCase("dark")) {
            FEColor.themeMode = 1;
        } else if (theme.equalsIgnoreCase("system")) {
            // Below API 29 the "system" choice is not resolved and the mode stays at defaultTheme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only the night bits of uiMode are kept. UI_MODE_NIGHT_UNDEFINED matches neither
                // branch below and leaves themeMode at defaultTheme.
                int mask = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (mask == Configuration.UI_MODE_NIGHT_NO) {
                    FEColor.themeMode = 0;
                } else if (mask == Configuration.UI_MODE_NIGHT_YES) {
                    FEColor.themeMode = 1;
                }
            }
        }
    }

    /**
     * Hides the most recently added UIListener, which is the topmost view. super is never called,
     * so Back never finishes the activity from here. It expects uiListeners to be non-empty;
     * onCreate adds mainContentView before this can run.
     */
    @Override
    public final void onBackPressed() {
        ((UIListener) rootController.uiListeners.get(rootController.uiListeners.size() - 1)).hide();
    }

    /**
     * Setup order matters. Settings exist before the engine reads them, FrontEngine.instance is
     * published before the theme, fonts and images that go through it, and the theme is resolved
     * before any view colours. It ends either by passing the launch intent to onNewIntent or by
     * throwing a NullPointerException that names the first required view it could not find.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before the findViewById calls below, which look up
        // containers in this layout.
        setContentView(2131492892);

        // Used as a local until it is stored on FrontEngine.instance further down, so code before
        // that point reads it directly.
        FESettings settings = new AppPreferences(this);

        apiService = (APIServiceInterface) APIClient.getClient().createService();

        // Static back-reference, so Firebase-side code can reach this activity.
        FirebaseController.mainActivity = this;
        FirebaseAnalytics.getInstance(this);

        // The no-argument Handler binds to the current thread's looper, which here is the main
        // thread.
        handler = new Handler();
        pendingStatements = new HashMap();

        // With no stored base URL, baseUrl and endpoint are stored empty and authFlow is turned
        // off, so onNewIntent takes the token-based routes. A stored URL equal to one specific
        // address, compared without regard to case, is rewritten to the replacement address.
        String baseUrl = settings.getString("baseUrl");
        if (TextUtils.isEmpty(baseUrl)) {
            settings.putString("baseUrl", "");
            settings.putString("endpoint", "");
            settings.putBoolean("authFlow", false);
        } else if (baseUrl.equalsIgnoreCase("https://api.telenor.me/mytelenor")) {
            settings.putString("baseUrl", "https://api.1.me/mysmartapp");
        }

        JsonParser.initGson();

        // The engine is assembled fully before it is published as FrontEngine.instance. Anything
        // that reads the instance afterwards sees the cache lists, composer and helpers already
        // set.
        FrontEngine fEngine = new FrontEngine();

        fEngine.activityModel = this;
        fEngine.composer = new FEComposer();

        FECache feCache = new FECache();
        feCache.navigations = new ArrayList();
        feCache.pages = new ArrayList();
        feCache.elements = new ArrayList();
        fEngine.cache = feCache;

        FontsHelper fontsHelper = new FontsHelper();
        // These static maps are replaced on every onCreate, so fonts and images registered by an
        // earlier activity instance are dropped before the registrations below.
        FontsHelper.fonts = new HashMap();
        fEngine.fontsHelper = fontsHelper;
        ImageHelper imageHelper = new ImageHelper();
        ImageHelper.resourceIds = new HashMap();
        fEngine.imageHelper = imageHelper;

        FrontEngine.instance = fEngine;

        // Read through the instance only after its settings have been stored just above.
        FrontEngine.instance.debugMode = settings.getBoolean("debug");

        FrontEngine.instance.settings = settings;

        Biometrics biometrics = new Biometrics();
        // Biometrics keeps the activity in a static field, while SmsAuth below keeps it per
        // instance.
        Biometrics.activity = this;
        FrontEngine.instance.biometric = biometrics;

        SmsAuth smsAuth = new SmsAuth();
        smsAuth.activity = this;
        FrontEngine.instance.smsReader = smsAuth;

        JsonParser.initGson();
        applyAppTheme();

        // Network log data is loaded only when the "networkLog" flag is set.
        if (FrontEngine.instance.settings.getBoolean("networkLog")) {
            NetworkLogData.load();
        }

        // The display width in pixels sets the image size class. For example, 1080 or more gives
        // "large", 720 to 1079 gives "medium", and anything narrower gives "small". The value is
        // stored in settings before FEMap is created, because FEMap reads it.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        FrontEngine.instance.screenWidth = size.x;

        String imageSize = "small";
        if (size.x >= 1080) {
            imageSize = "large";
        } else if (size.x >= 720) {
            imageSize = "medium";
        }
        FrontEngine.instance.settings.putString("imageSize", imageSize);

        // Keys 1 and 2 are filled for all four sides, and key 3 only for the bottom. A lookup for
        // any other key or side finds nothing.
        BorderHelper.topBorderDrawables = new HashMap();
        BorderHelper.bottomBorderDrawables = new HashMap();
        BorderHelper.leftBorderDrawables = new HashMap();
        BorderHelper.rightBorderDrawables = new HashMap();
        BorderHelper.topBorderDrawables.put(1, BorderHelper.getBorderDrawable(this, 2131231074));
        BorderHelper.bottomBorderDrawables.put(1, BorderHelper.getBorderDrawable(this, 2131230850));
        BorderHelper.leftBorderDrawables.put(1, BorderHelper.getBorderDrawable(this, 2131230951));
        BorderHelper.rightBorderDrawables.put(1, BorderHelper.getBorderDrawable(this, 2131231067));
        BorderHelper.topBorderDrawables.put(2, BorderHelper.getBorderDrawable(this, 2131231075));
        BorderHelper.bottomBorderDrawables.put(2, BorderHelper.getBorderDrawable(this, 2131230851));
        BorderHelper.leftBorderDrawables.put(2, BorderHelper.getBorderDrawable(this, 2131230952));
        BorderHelper.rightBorderDrawables.put(2, BorderHelper.getBorderDrawable(this, 2131231068));
        BorderHelper.bottomBorderDrawables.put(3, BorderHelper.getBorderDrawable(this, 2131230852));

        // All five fonts share one try. createFromAsset throws when an asset is missing, which
        // skips the remaining registrations in this block, and the exception is ignored.
        try {
            FrontEngine.instance.registerFont("default1-light", Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"));
            FrontEngine.instance.registerFont("default1-regular", Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
            FrontEngine.instance.registerFont("default1-bold", Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
            FrontEngine.instance.registerFont("default2-regular", Typeface.createFromAsset(getAssets(), "fonts/CoText_A_Rg.ttf"));
            FrontEngine.instance.registerFont("default2-bold", Typeface.createFromAsset(getAssets(), "fonts/CoHeadline_A_Bd.ttf"));
        }
        catch (Exception ignored) { }

        // As with the fonts, one failed registration skips the rest of this block without any
        // report.
        try {
            FrontEngine.instance.registerImage("#menu1", 2131230978);
            FrontEngine.instance.registerImage("#menu2", 2131230979);
            FrontEngine.instance.registerImage("#menu3", 2131230980);
            FrontEngine.instance.registerImage("#menu4", 2131230981);
            FrontEngine.instance.registerImage("#menu5", 2131230982);
            FrontEngine.instance.registerImage("#bell", 2131230848);
            FrontEngine.instance.registerImage("#arrowbutton", 2131230842);
            FrontEngine.instance.registerImage("#errorimage", 2131230918);
            FrontEngine.instance.registerImage("#chatattach", 2131230867);
        }
        catch (Exception ignored) { }

        // Must be found before the inflations below, which pass it as the parent for layout
        // parameters without attaching to it.
        contentContainer = findViewById(R.id.contentContainer);

        gateway = new Gateway();
        gateway.activity = this;
        WebView mapWebView = findViewById(R.id.mapWebView);
        mapWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // The "function" flag switches the map's app type from "main" to "demo". The endpoint and
        // the image size computed above are passed to FEMap as strings.
        String appType = "main";
        if (FrontEngine.instance.settings.getBoolean("function")) {
            appType = "demo";
        }
        gateway.map = new FEMap(mapWebView, FrontEngine.instance.settings.getString("endpoint"), appType, FrontEngine.instance.settings.getString("imageSize"));
        // The "useRemoteJS" flag chooses which bundled map page the web view loads.
        if (FrontEngine.instance.settings.getBoolean("useRemoteJS")) {
            mapWebView.loadUrl("file:///android_asset/remote_map.html");
        }
        else {
            mapWebView.loadUrl("file:///android_asset/map.html");
        }

        // Runs after the engine, helpers and map are set up and before the gateway is attached.
        FrontEngine.instance.clearCache();

        FrontEngine.instance.gateway = gateway;

        // This local shadows the field, which is assigned only after every required view is found.
        // If a view is missing, the exception is thrown while the field still holds its previous
        // value.
        RootController rootController = new RootController();
        // The two FileResultHandler instances differ only by their selector, 2 and 3.
        rootController.primaryCallback = new FileResultHandler(rootController, 2);
        rootController.secondaryCallback = new FileResultHandler(rootController, 3);
        rootController.activity = this;
        rootController.uiListeners = new ArrayList();

        /// Onboarding
        ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(2131493063, contentContainer, false);
        OnboardContentView onboardContentView = new OnboardContentView();
        onboardContentView.activity = this;
        onboardContentView.rootController = rootController;
        onboardContentView.layout = layout;

        // missingId always holds the ID being looked up, so the exception at the end names the
        // first missing view.
        int missingId = R.id.appLogo;
        // findChildViewById returns null when the ID is absent from the layout, which sends
        // control to the throw at the end.
        ImageView logoImageView = ViewBindings.findChildViewById(layout, R.id.appLogo);
        if (logoImageView != null) {
            missingId = R.id.backBtn;
            ImageView backButton = ViewBindings.findChildViewById(layout, R.id.backBtn);
            if (backButton != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(layout, R.id.progressBar);
                if (progressBar != null) {
                    // This lookup does not set missingId beforehand; the else branch below sets it
                    // instead, so the message still names the right ID.
                    RecyclerView recyclerView = ViewBindings.findChildViewById(layout, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.startButton;
                        TextView startButton = ViewBindings.findChildViewById(layout, R.id.startButton);
                        if (startButton != null) {
                            missingId = R.id.startButtonContainer;
                            ConstraintLayout container = ViewBindings.findChildViewById(layout, R.id.startButtonContainer);
                            if (container != null) {

                                // The binding is created only once all six onboarding views are
                                // found.
                                onboardContentView.binding = new OnboardContentViewLayoutBinding(layout, logoImageView, backButton, progressBar, layout, recyclerView, container);

                                // Each colour and icon choice below takes the first value when
                                // themeMode is 0 (light) and the second value otherwise. For
                                // example, a "dark" setting gives themeMode 1, so the start-button
                                // container becomes #652f8f.
                                int containerColor = Color.parseColor("#ffffff");
                                if (FEColor.themeMode != 0) {
                                    containerColor = Color.parseColor("#652f8f");
                                }
                                container.setBackgroundColor(containerColor);

                                int bgColor = Color.parseColor("#ffffff");
                                if (FEColor.themeMode != 0) {
                                    bgColor = Color.parseColor("#090909");
                                }
                                layout.setBackgroundColor(bgColor);

                                int backIcon = 2131230955;
                                if (FEColor.themeMode != 0) {
                                    backIcon = 2131230956;
                                }
                                backButton.setImageResource(backIcon);

                                int listColor = Color.parseColor("#662e8f");
                                if (FEColor.themeMode != 0) {
                                    listColor = Color.parseColor("#090909");
                                }
                                recyclerView.setBackgroundColor(listColor);

                                int rootColor = Color.parseColor("#662e8f");
                                if (FEColor.themeMode != 0) {
                                    rootColor = Color.parseColor("#090909");
                                }
                                layout.setBackgroundColor(rootColor);

                                // The onboarding view's navigation identifiers are fixed here,
                                // before it is handed to the root controller.
                                onboardContentView.navigations = new ArrayList();
                                onboardContentView.navigations.add("MTOnboardBackNavigation@MTOnboardBackNavigation");
                                rootController.onboardView = onboardContentView;

                                /// Main
                                ConstraintLayout mainLayout = (ConstraintLayout) getLayoutInflater().inflate(2131492967, contentContainer, false);
                                rootController.contentLayout = mainLayout;

                                MainContentView mainContentView = new MainContentView();
                                mainContentView.activity = this;
                                mainContentView.rootController = rootController;

                                // missingMainId plays the same role as missingId for the main layout.
                                int missingMainId = R.id.appName;
                                TextView appNameTextView = ViewBindings.findChildViewById(mainLayout, R.id.appName);
                                if (appNameTextView != null) {
                                    missingMainId = R.id.headerLogo;
                                    ImageView appLogo = ViewBindings.findChildViewById(mainLayout, R.id.headerLogo);
                                    if (appLogo != null) {
                                        missingMainId = R.id.bottom_navigation_bar;
                                        LinearLayout bottomNavigationBar = ViewBindings.findChildViewById(mainLayout, R.id.bottom_navigation_bar);
                                        if (bottomNavigationBar != null) {
                                            missingMainId = R.id.btnContainer;
                                            ConstraintLayout btnContainer = ViewBindings.findChildViewById(mainLayout, R.id.btnContainer);
                                            if (btnContainer != null) {
                                                missingMainId = R.id.btnNotification;
                                                ImageView notificationButton = ViewBindings.findChildViewById(mainLayout, R.id.btnNotification);
                                                if (notificationButton != null) {
                                                    missingMainId = R.id.btnChat;
                                                    ImageView chatButton = ViewBindings.findChildViewById(mainLayout, R.id.btnChat);
                                                    if (chatButton != null) {
                                                        missingMainId = R.id.fourthBottomBorder;
                                                        View bottomBorder = ViewBindings.findChildViewById(mainLayout, R.id.fourthBottomBorder);
                                                        if (bottomBorder != null) {
                                                            missingMainId = R.id.logoImageView;
                                                            ImageView mainLogoImageView = ViewBindings.findChildViewById(mainLayout, R.id.logoImageView);
                                                            if (mainLogoImageView != null) {
                                                                missingMainId = R.id.progressBar;
                                                                ProgressBar mainProgressBar = ViewBindings.findChildViewById(mainLayout, R.id.progressBar);
                                                                if (mainProgressBar != null) {
                                                                    missingMainId = R.id.refreshLayout;
                                                                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(mainLayout, R.id.refreshLayout);
                                                                    if (refreshLayout != null) {
                                                                        missingMainId = R.id.msisdnContainer;
                                                                        ConstraintLayout msisdnContainerLayout = ViewBindings.findChildViewById(mainLayout, R.id.msisdnContainer);
                                                                        if (msisdnContainerLayout != null) {
                                                                            missingMainId = R.id.numbers;
                                                                            TextView numbersTextView = ViewBindings.findChildViewById(mainLayout, R.id.numbers);
                                                                            if (numbersTextView != null) {
                                                                                missingMainId = R.id.signalImage;
                                                                                ImageView signalImageView = ViewBindings.findChildViewById(mainLayout, R.id.signalImage);
                                                                                if (signalImageView != null) {
                                                                                    missingMainId = R.id.signMsisdn;
                                                                                    TextView signTextView = ViewBindings.findChildViewById(mainLayout, R.id.signMsisdn);
                                                                                    if (signTextView != null) {
                                                                                        missingMainId = R.id.switchMsisdn;
                                                                                        TextView switchTextView = ViewBindings.findChildViewById(mainLayout, R.id.switchMsisdn);
                                                                                        if (switchTextView != null) {
                                                                                            missingMainId = R.id.recommendationContainer;
                                                                                            View recommendationView = ViewBindings.findChildViewById(mainLayout, R.id.recommendationContainer);
                                                                                            if (recommendationView != null) {
                                                                                                RecommendationContentViewLayoutBinding.bind(recommendationView);

                                                                                                missingMainId = R.id.recyclerView;
                                                                                                RecyclerView mainRecyclerView = ViewBindings.findChildViewById(mainLayout, R.id.recyclerView);
                                                                                                if (mainRecyclerView != null) {
                                                                                                    missingMainId = R.id.secondTopBorder;
                                                                                                    View secondTopBorder = ViewBindings.findChildViewById(mainLayout, R.id.secondTopBorder);
                                                                                                    if (secondTopBorder != null) {
                                                                                                        missingMainId = R.id.segmentCellContainer;
                                                                                                        View segmentCellView = ViewBindings.findChildViewById(mainLayout, R.id.segmentCellContainer);
                                                                                                        if (segmentCellView != null) {
                                                                                                            missingMainId = R.id.switchNewNumber;
                                                                                                            ConstraintLayout switchNewNumberLayout = ViewBindings.findChildViewById(mainLayout, R.id.switchNewNumber);
                                                                                                            if (switchNewNumberLayout != null) {

                                                                                                                // The binding is built only after the whole chain of
                                                                                                                // lookups has succeeded, so every view it receives
                                                                                                                // is non-null.
                                                                                                                mainContentView.binding = new MainContentViewLayoutBinding(appNameTextView, appLogo, bottomNavigationBar, notificationButton, chatButton, bottomBorder, mainLogoImageView, mainProgressBar, refreshLayout, msisdnContainerLayout, numbersTextView, signalImageView, signTextView, switchTextView, mainRecyclerView, segmentCellView, switchNewNumberLayout);
                                                                                                                mainContentView.navigations = new ArrayList();
                                                                                                                // The main view's navigation identifiers are
                                                                                                                // registered in this order.
                                                                                                                mainContentView.navigationUris = new ArrayList();
                                                                                                                mainContentView.navigationUris.add("MTNavigationNumbers@MTNavigationNumbers");
                                                                                                                mainContentView.navigationUris.add("MTNavigationButton@MTNavigationButton");
                                                                                                                mainContentView.navigationUris.add("MTNavigationNotification@MTNavigationNotification");
                                                                                                                mainContentView.navigationUris.add("MTNavigationToolbar@MTNavigationToolbar");
                                                                                                                mainContentView.navigationUris.add("MTNavigationRecommendation@MTNavigationRecommendation");
                                                                                                                mainContentView.navigationUris.add("MTBusinessButton@MTBusinessButton");
                                                                                                                mainContentView.navigationUris.add("MTTopNavigation@MTTopNavigation");
                                                                                                                // Tapping the segment cell uses a
                                                                                                                // CarouselClickListener with selector 3; the sticky
                                                                                                                // container below gets the same selector.
                                                                                                                segmentCellView.setOnClickListener(new CarouselClickListener(3));

                                                                                                                // The main view becomes the first UIListener, so
                                                                                                                // onBackPressed hides it when no other view has been
                                                                                                                // added on top.
                                                                                                                rootController.addListener(mainContentView);
                                                                                                                int logoIcon = 2131230955;
                                                                                                                if (FEColor.themeMode != 0) {
                                                                                                                    logoIcon = 2131230956;
                                                                                                                }
                                                                                                                mainLogoImageView.setImageResource(logoIcon);
                                                                                                                rootController.mainView = mainContentView;
                                                                                                                // The main layout's progress bar acts as the root
                                                                                                                // controller's shared loading indicator.
                                                                                                                rootController.loadingView = mainProgressBar;

                                                                                                                /// content view
                                                                                                                contentContainer.addView(rootController.contentLayout);

                                                                                                                /// Left view
                                                                                                                ConstraintLayout leftLayout = (ConstraintLayout) getLayoutInflater().inflate(2131492961, contentContainer, false);
                                                                                                                LeftContentView leftView = new LeftContentView();
                                                                                                                leftView.activity = this;
                                                                                                                leftView.rootController = rootController;
                                                                                                                leftView.bindViews(leftLayout);
                                                                                                                rootController.leftView = leftView;

                                                                                                                /// Card view
                                                                                                                ConstraintLayout cardLayout = findViewById(R.id.cardContainer);
                                                                                                                rootController.cardView = new CardContentView(this, rootController, cardLayout);

                                                                                                                /// Webview view
                                                                                                                ConstraintLayout webviewLayout = findViewById(R.id.webviewContainer);
                                                                                                                rootController.webviewView = new WebviewContentView(this, rootController, webviewLayout);

                                                                                                                /// Recommendation view
                                                                                                                ConstraintLayout recommendationLayout = findViewById(R.id.recommendationContainer);
                                                                                                                rootController.recommendationView = new RecommendationContentView(this, rootController, recommendationLayout);

                                                                                                                /// Chat view
                                                                                                                ConstraintLayout chatLayout = findViewById(R.id.chatContainer);
                                                                                                                rootController.chatView = new ChatContentView(this, rootController, chatLayout);

                                                                                                                rootController.overlayView = findViewById(R.id.overlayContainer);
                                                                                                                rootController.overlayView.setVisibility(View.INVISIBLE);

                                                                                                                rootController.overlayView = findViewById(R.id.overlayContainer);
                                                                                                                rootController.overlayView.setVisibility(View.INVISIBLE);
                                                                                                                // The overlay starts invisible, and a tap on it goes
                                                                                                                // to a RootClickListener with selector 2.
                                                                                                                rootController.overlayView.setOnClickListener(new RootClickListener(rootController, 2));

                                                                                                                rootController.stickyLayout = findViewById(R.id.stickyElementContainer);
                                                                                                                rootController.stickyLayout.setOnClickListener(new CarouselClickListener(3));

                                                                                                                // The root controller and the engine share one
                                                                                                                // AutoRefresh instance.
                                                                                                                AutoRefresh autoRefresh = new AutoRefresh();
                                                                                                                rootController.autoRefresh = autoRefresh;
                                                                                                                FrontEngine.instance.autoRefreshHelper = autoRefresh;

                                                                                                                // The field is published only now, because
                                                                                                                // onNewIntent, called next, reads it.
                                                                                                                this.rootController = rootController;
                                                                                                                // The launch intent goes through the same routing as
                                                                                                                // later intents. paused is still false here, so the
                                                                                                                // routing runs even when the intent has no URI.
                                                                                                                onNewIntent(getIntent());
                                                                                                                // Returning here skips the two throws, which are
                                                                                                                // reached only when a lookup failed.
                                                                                                                return;

                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Reached when any main-layout lookup fails. getResourceName gives
                                // the full resource name of the recorded ID, for example
                                // package:id/refreshLayout.
                                throw new NullPointerException("Missing required view with ID: ".concat(mainLayout.getResources().getResourceName(missingMainId)));

                            }
                        }
                    } else {
                        // The recycler lookup above did not record its ID first, so it is recorded
                        // here before control falls through to the throw.
                        missingId = R.id.recyclerView;
                    }
                }
            }
        }

        // Reached only when an onboarding lookup fails; a missing main view has already thrown
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(missingId)));
    }

    /**
     * Routes an incoming intent. With authFlow on, it submits a page for the configured start
     * view. Otherwise an MTAC URI resumes sign-in with the returned code, an mt URI opens a deep
     * link when a token exists, any other URI starts a new session, and an intent with no URI goes
     * to onboarding, a push link or a new session depending on the token and the push extra.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String pushLink = null;
        Uri uri = null;
        // Any exception while reading extras or data leaves pushLink and uri null, so the intent
        // is routed as one with no link.
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                pushLink = bundle.getString("pushDeepLink");
            }
            uri = intent.getData();
        } catch (Exception ignored) { }

        // An intent with a URI is always handled. An intent without one is handled only while not
        // paused, so a push extra arriving while paused is ignored.
        if (uri != null || !paused) {
            // The four submits are added in a fixed order: transition, view, composer context,
            // then the target URI. The URI is the base URL followed by the endpoint with no
            // separator added, so "base" and "/home" give "base/home".
            if (FrontEngine.instance.settings.getBoolean("authFlow")) {
                FEPage page = new FEPage();
                page.submits = new ArrayList();

                String startView = FrontEngine.instance.settings.getString("startView");
                FEPageSubmit submitView = new FEPageSubmit("feSubmitView", "contentView", "");
                FEPageSubmit submitTransition = null;
                if (TextUtils.isEmpty(startView) || startView.equalsIgnoreCase("onboard")) {
                    submitTransition = new FEPageSubmit("feTransition", "onboard", "");
                }
                else {
                    submitTransition = new FEPageSubmit("feTransition", "main", "");
                }
                FEPageSubmit submitContext = new FEPageSubmit("feComposerContext", "nextPage", "");
                FEPageSubmit submitUri = new FEPageSubmit("nextPageURI", FrontEngine.instance.settings.getString("baseUrl") + FrontEngine.instance.settings.getString("endpoint"), "");

                page.submits.add(submitTransition);
                page.submits.add(submitView);
                page.submits.add(submitContext);
                page.submits.add(submitUri);

                // The shown view matches the transition chosen above: an empty or "onboard"
                // startView gives onboard, and any other value gives main.
                if (TextUtils.isEmpty(startView) || startView.equalsIgnoreCase("onboard")) {
                    rootController.showView(page, "onboard");
                }
                else {
                    rootController.showView(page, "main");
                }
            }
            else {
                String token = FrontEngine.instance.settings.getString("token");
                if (uri != null) {
                    String host = uri.getHost();
                    // MTAC, matched without regard to case, shows the onboarding layout with its
                    // list hidden and its progress bar visible. It then runs SignInTask through
                    // ExecutorManager with the request object, the code and state query
                    // parameters, and the stored code verifier. getQueryParameter gives null for a
                    // missing parameter, and that null is passed on unchanged.
                    if (host.equalsIgnoreCase("MTAC")) {

                        OnboardContentView onboardView = this.rootController.onboardView;
                        onboardView.binding.recyclerView.setVisibility(View.INVISIBLE);
                        View layout = onboardView.layout;
                        // The layout is added only when it has no parent, because addView throws
                        // for a child that already has one. The listener is registered together
                        // with the add, so repeated MTAC links do not register it twice.
                        if (layout.getParent() == null) {
                            onboardView.activity.contentContainer.addView(layout);
                            onboardView.rootController.addListener(onboardView);
                        }
                        this.rootController.onboardView.binding.progressBar.setVisibility(View.VISIBLE);

                        FEUIRequestObject uiRequestObject = new FEUIRequestObject();
                        // The UI callback for the sign-in result goes to the root controller
                        // through a PageUiDispatcher with selector 5.
                        uiRequestObject.callback = new PageUiDispatcher(rootController, 5);
                        String code = uri.getQueryParameter("code");
                        String state = uri.getQueryParameter("state");
                        String codeVerifier = FrontEngine.instance.settings.getString("codeVerifier");
                        ExecutorManager.execute(new SignInTask(1, new Object[]{uiRequestObject, code, state, codeVerifier}));
                    }
                    else if (host.equalsIgnoreCase("mt")) {
                        if (!TextUtils.isEmpty(token)) {
                            String path = uri.getPath();
                            if (path != null && hasDotSegment(path)) {
                                this.rootController.startNewSession();
                                return;
                            }

                            FEPage page = new FEPage();
                            page.submits = new ArrayList();
                            FEPageSubmit submitView = new FEPageSubmit("feSubmitView", "contentView", "");
                            FEPageSubmit submitTransition = new FEPageSubmit("feTransition", "onboard", "");
                            FEPageSubmit submitContext = new FEPageSubmit("feComposerContext", "nextPage", "");
                            // The URI path is appended as it is. For example, the path /offers/42
                            // gives "/api/deeplink/@/api/deeplink/offers/42".
                            FEPageSubmit submitUri = new FEPageSubmit("nextPageURI", "/api/deeplink/@/api/deeplink" + path, "");
                            page.submits.add(submitTransition);
                            page.submits.add(submitView);
                            page.submits.add(submitContext);
                            page.submits.add(submitUri);
                            rootController.showView(page, "onboard");
                        }
                        else {
                            rootController.startOnboarding();
                        }
                    }
                    else {
                        // Any host other than MTAC or mt starts a new session.
                        rootController.startNewSession();
                    }
                }
                else if (TextUtils.isEmpty(token)) {
                    rootController.startOnboarding();
                }
                else if (!TextUtils.isEmpty(pushLink) && !hasDotSegment(pushLink)) {

                    FEPage page = new FEPage();
                    page.submits = new ArrayList();
                    FEPageSubmit submitView = new FEPageSubmit("feSubmitView", "contentView", "");
                    FEPageSubmit submitTransition = new FEPageSubmit("feTransition", "onboard", "");
                    FEPageSubmit submitContext = new FEPageSubmit("feComposerContext", "nextPage", "");
                    // The push link is appended after the trailing slash. For example, "promo/7"
                    // gives "/api/push/@/api/push/promo/7".
                    FEPageSubmit submitUri = new FEPageSubmit("nextPageURI", "/api/push/@/api/push/" + pushLink, "");
                    page.submits.add(submitTransition);
                    page.submits.add(submitView);
                    page.submits.add(submitContext);
                    page.submits.add(submitUri);
                    rootController.showView(page, "onboard");
                }
                else {
                    // Reached with a token, no URI, and either no usable push link or one with dot
                    // segments.
                    rootController.startNewSession();
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; for a cancelled result no callback runs. Code 1001 sends
     * each phone number from the picked contact URI, 1002 and 1003 send a decoded Bitmap, and 1004
     * sends an open InputStream. Failures in 1002 to 1004 send null instead.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                CustomStatement callback = (CustomStatement) pendingStatements.get(1001);

                // Only the phone number column is queried, so getString(0) below reads that
                // number.
                String[] projection = new String[] {
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                };

                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                try {
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor = resolver.query(uri, projection, null, null, null);
                    if (cursor == null) {
                        return;
                    }

                    try {
                        // The callback runs once per row of the result, so a URI that matches
                        // several rows calls it several times.
                        while (cursor.moveToNext()) {
                            callback.execute(cursor.getString(0));
                        }
                    } finally {
                        // The cursor is closed even when the callback throws. That exception then
                        // reaches the outer catch, which sends the fixed error string to the
                        // callback.
                        cursor.close();
                    }
                } catch (Exception e) {
                    // If no callback was stored for 1001, the exception from calling it is caught
                    // here and the null check then skips the error call.
                    if (callback != null) {
                        callback.execute("Greška");
                    }
                }
            }
            else if (requestCode == 1002) {
                CustomStatement callback = (CustomStatement) pendingStatements.get(1002);

                try {
                    // BitmapFactory.decodeStream returns null for data it cannot decode, so the
                    // callback can receive null without an exception.
                    InputStream imageStream = getContentResolver().openInputStream(data.getData());
                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    callback.execute(selectedImage);
                } catch (Exception e) {
                    // Any failure in opening, decoding or the callback sends null. With no stored
                    // callback, the caught NullPointerException ends here without a call.
                    if (callback != null) {
                        callback.execute(null);
                    }
                }
            }
            else if (requestCode == 1003) {
                CustomStatement callback = (CustomStatement) pendingStatements.get(1003);

                try {
                    // Handled the same way as 1002, using the callback stored under 1003.
                    InputStream imageStream = getContentResolver().openInputStream(data.getData());
                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    callback.execute(selectedImage);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.execute(null);
                    }
                }
            }
            else if (requestCode == 1004) {
                CustomStatement callback = (CustomStatement) pendingStatements.get(1004);

                try {
                    // The stream is passed on still open and is not closed here, so closing it is
                    // up to the callback.
                    callback.execute(getContentResolver().openInputStream(data.getData()));
                } catch (Exception e) {
                    if (callback != null) {
                        callback.execute(null);
                    }
                }
            }
        }
    }

    /**
     * The delay uses a long multiplier so the millisecond value cannot overflow an int; 15 minutes
     * gives 900000 ms. Each pause posts the task again, and only onResume cancels it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        handler.postDelayed(idleTimeoutTask, pauseTimeoutMinutes * 60000L);
    }

    /**
     * Only code 100 is handled. A cancelled request arrives with an empty grantResults and counts
     * as denied, so locationDeniedCallback runs. Only the first permission's result decides which
     * callback runs.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            LocationPermissionStatement callback = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    ? locationGrantedCallback : locationDeniedCallback;
            callback.execute(null);
        }
    }

    /**
     * Resuming resets the pause delay and removes every pending post of idleTimeoutTask, so the
     * task runs only when a pause lasts the full delay.
     */
    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        pauseTimeoutMinutes = 15;
        handler.removeCallbacks(idleTimeoutTask);
    }

    /**
     * Takes a child out of contentContainer, for example an onboarding layout added in
     * onNewIntent.
     */
    public void removeView(View view) {
        contentContainer.removeView(view);
    }

    /**
     * Splits on both forward slashes and backslashes and looks for a segment that is exactly "."
     * or "..". For example, "/a/../b" splits into "", "a", "..", "b" and returns true. "/a..b/c"
     * returns false, because "a..b" is not a dot segment on its own.
     */
    private static boolean hasDotSegment(String path) {
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals(".") || segment.equals("..")) {
                return true;
            }
        }
        return false;
    }
}
