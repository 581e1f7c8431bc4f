/*
 * Uploads one local file and reports the outcome to a callback on the UI thread. run blocks on the
 * request, so it has to run off the UI thread; the token, language and base URL are read from
 * FrontEngine's settings at that moment.
 */
package me.cyverix.mneselfcare.frontengine;

import com.quavelia.frontengine.core.gateway.FEGateway;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Uploads a file as the multipart part "file" to destUri, with the session headers. The callback
 * runs on the UI thread with okMessage on a 2xx reply, else with errorMessage.
 */
public final class FileUploadTask implements Runnable {
    public final Gateway gateway;
    public final String path;
    public final String destUri;
    public final CustomStatement callback;
    public final String okMessage;
    public final String errorMessage;

    public FileUploadTask(Gateway gateway, String path, String destUri, CustomStatement callback, String okMessage, String errorMessage) {
        this.gateway = gateway;
        this.path = path;
        this.destUri = destUri;
        this.callback = callback;
        this.okMessage = okMessage;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // Starting from errorMessage means every path that doesn't reach a 2xx reply, any
        // exception included, reports the error text.
        String message = this.errorMessage;
        try {
            File file = new File(this.path);
            // Guessed from the extension: "photo.jpg" gives image/jpeg, while an unknown extension
            // gives null and falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody fileBody = RequestBody.create(file, MediaType.get(type == null ? "application/octet-stream" : type));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            String url = FEGateway.withBaseUrl(this.destUri, FrontEngine.instance.settings.getString("baseUrl"));
            Response<ResponseBody> response = this.gateway.activity.apiService.uploadMultipart(Gateway.buildHeaders(this.gateway.activity, FrontEngine.instance.settings.getString("token"), FrontEngine.instance.settings.getString("setLanguage")), part, url).execute();
            NetworkLogData.add("UPLOAD " + url + " " + response.code());
            if (response.isSuccessful()) {
                message = this.okMessage;
            }
            if (response.body() != null) {
                response.body().close();
            }
        } catch (Exception e) {
            // destUri is logged because url may not have been built yet, e.g. when
            // FrontEngine.instance is null.
            NetworkLogData.add("UPLOAD " + this.destUri + " " + e);
        }
        // A final copy, since the lambda can capture only effectively final variables and message
        // is reassigned above.
        String result = message;
        this.gateway.activity.runOnUiThread(() -> this.callback.execute(result));
    }
}
