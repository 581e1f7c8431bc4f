/*
 * Sends one JSON POST through the gateway's activity's API service and records the outcome in
 * NetworkLogData. The URI is first resolved against the stored "baseUrl" setting. The log line
 * holds the status code, or the exception if the call throws, and the reply's content is never
 * read.
 */
package me.cyverix.mneselfcare.frontengine;

import com.google.gson.JsonObject;
import com.quavelia.frontengine.core.gateway.FEGateway;
import com.quavelia.frontengine.core.main.FrontEngine;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Posts a JSON body and ignores the reply (fire and forget). A relative URI is resolved against
 * the "baseUrl" setting.
 */
public final class GatewayPostTask implements Runnable {
    public final Gateway gateway;
    public final String uri;
    public final JsonObject body;
    public final int mode;

    public GatewayPostTask(Gateway gateway, String uri, JsonObject body, int mode) {
        this.gateway = gateway;
        this.uri = uri;
        this.body = body;
        this.mode = mode;
    }

    @Override
    public final void run() {
        String url = FEGateway.withBaseUrl(this.uri, FrontEngine.instance.settings.getString("baseUrl"));
        try {
            // execute() is Retrofit's synchronous call, so run() blocks its thread until a reply
            // or a failure arrives.
            Response<ResponseBody> response = this.gateway.activity.apiService.postJson(url, this.body).execute();
            NetworkLogData.add("POST " + url + " " + response.code());
            // Closing the body hands the underlying OkHttp connection back for reuse.
            if (response.body() != null) {
                response.body().close();
            }
        } catch (Exception e) {
            NetworkLogData.add("POST " + url + " " + e);
        }
    }
}
