package me.cyverix.mneselfcare.frontengine;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavelia.frontengine.core.gateway.FEGateway;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.map.FEMap;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import java.util.HashMap;
import java.util.Map;

import app.engine.callbacks.MapResponseHandler;
import me.cyverix.mneselfcare.MEMainActivity;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The app's gateway: fetches from the server (Retrofit, APIServiceInterface) and hands each reply
 * to the map page in the hidden WebView, whose script maps it and answers through the bridge.
 */
public class Gateway extends FEGateway {
    /**
     * The selected secondary number; null for the primary one.
     */
    public static String slaveIdentifier;

    public MEMainActivity activity;
    public FEMap map;

    /**
     * The session headers: the token and the selected number when set, and the language.
     */
    public static Map<String, String> buildHeaders(Context context, String token, String language) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("X-SMARTMOBILEMNE-API-TOKEN", token);
        }
        if (!TextUtils.isEmpty(slaveIdentifier)) {
            headers.put("X-SMARTMOBILEMNE-API-IDENTIFIER-SLAVE", slaveIdentifier);
        }
        if (!TextUtils.isEmpty(language)) {
            headers.put("Accept-Language", language);
        }
        headers.put("User-Agent", context.getPackageName());
        return headers;
    }

    /**
     * The form's fields as text; a JSON null is sent as an empty value, which Retrofit's field map
     * needs. The web sheet's form posts use it too.
     */
    public static HashMap<String, String> formFields(JsonObject content) {
        HashMap<String, String> fields = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : content.entrySet()) {
            fields.put(field.getKey(), field.getValue().isJsonNull() ? "" : field.getValue().getAsString());
        }
        return fields;
    }

    /**
     * Runs on a background thread. path is the page's URI; a name@path one is asked for at the
     * baseUrl setting's path. A request with content posts it as a form, one without is a GET.
     * The reply body (or the error status, message and the URI asked for) is left in the map,
     * then the map page's function runs on the UI thread and its answer goes to handler.
     */
    @Override
    public void handleRequest(String path, JsonObject content, MapResponseHandler handler) {
        Map<String, String> headers = buildHeaders(activity, FrontEngine.instance.settings.getString("token"), FrontEngine.instance.settings.getString("setLanguage"));
        map.fromApp = null;
        map.errorStatus = 0;
        map.errorMessage = null;
        map.errorUrl = null;
        map.language = FrontEngine.instance.settings.getString("setLanguage");
        String url = FEGateway.withBaseUrl(path, FrontEngine.instance.settings.getString("baseUrl"));
        try {
            Response<ResponseBody> response = content == null
                    ? activity.apiService.getRequest(headers, url).execute()
                    : activity.apiService.postForm(headers, url, formFields(content)).execute();
            NetworkLogData.add((content == null ? "GET " : "POST ") + url + " " + response.code());
            if (response.isSuccessful() && response.body() != null) {
                map.fromApp = response.body().string();
            } else {
                map.errorStatus = response.code();
                map.errorMessage = response.message();
                map.errorUrl = path;
            }
        } catch (Exception e) {
            NetworkLogData.add(url + " " + e);
            map.errorStatus = -1;
            map.errorMessage = String.valueOf(e.getMessage());
            map.errorUrl = path;
        }
        map.responseCallback = handler;
        activity.runOnUiThread(() -> map.webView.evaluateJavascript(map.jsFunction + "()", null));
    }

    /**
     * Evaluates the script in the map WebView on the UI thread; its result goes to the statement.
     */
    @Override
    public void runStatement(String statement, CustomStatement onResult) {
        activity.runOnUiThread(() -> map.webView.evaluateJavascript(statement, onResult::execute));
    }
}
