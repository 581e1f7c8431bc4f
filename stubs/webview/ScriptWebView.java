/*
 * Stand-in for the WebView's JavaScript engine under Robolectric (which draws no pages and runs no
 * script): a shadow of android.webkit.WebView that runs, with Rhino, the scripts of an asset page
 * the app loads (file:///android_asset/...) and the scripts it evaluates, with the objects given to
 * addJavascriptInterface reachable by their names. Other URLs are only recorded, as Robolectric does,
 * and so is the URL and body of a postUrl.
 * Registered in src/test/resources/robolectric.properties.
 */
package webview;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class ScriptWebView extends ShadowWebView {

    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern SCRIPT = Pattern.compile("<script([^>]*)>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']+)[\"']");

    private final Map<String, Object> interfaces = new HashMap<>();
    private ScriptableObject scope;
    public String postedUrl;
    public byte[] postedData;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        interfaces.remove(name);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (!url.startsWith(ASSETS)) {
            return;
        }
        // A new page gets a new global scope; the interfaces added before the load are in it.
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
            Matcher script = SCRIPT.matcher(readAsset(url.substring(ASSETS.length())));
            while (script.find()) {
                Matcher src = SRC.matcher(script.group(1));
                String code = src.find() ? readAsset(src.group(1)) : script.group(2);
                cx.evaluateString(scope(cx), code, url, 1, null);
            }
        } finally {
            Context.exit();
        }
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedData = postData;
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String result;
        Context cx = enter();
        try {
            Object value = cx.evaluateString(scope(cx), script, "evaluateJavascript", 1, null);
            // The WebView hands the callback the result as JSON ("null" for undefined).
            result = value instanceof Undefined ? "null" : String.valueOf(NativeJSON.stringify(cx, scope, value, null, null));
        } finally {
            Context.exit();
        }
        if (callback != null) {
            callback.onReceiveValue(result);
        }
    }

    private Scriptable scope(Context cx) {
        if (scope == null) {
            scope = cx.initStandardObjects();
        }
        for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
            ScriptableObject.putProperty(scope, entry.getKey(), Context.javaToJS(entry.getValue(), scope));
        }
        return scope;
    }

    private static Context enter() {
        Context cx = ContextFactory.getGlobal().enterContext();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        // Strings returned by the interfaces become script strings, as in a real WebView.
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        return cx;
    }

    private static String readAsset(String path) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("asset " + path, e);
        }
    }
}
