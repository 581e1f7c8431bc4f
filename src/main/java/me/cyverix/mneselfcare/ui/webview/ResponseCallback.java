/*
 * An OkHttp callback: its failure handler does nothing, and its response handler reads the whole
 * response body as a string.
 */
package me.cyverix.mneselfcare.ui.webview;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        response.body().string();
        throw null;
    }
}
