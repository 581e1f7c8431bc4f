package me.cyverix.mneselfcare.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quavelia.frontengine.core.main.FrontEngine;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * One Retrofit client for the app. Every call passes a full URL (@Url), so the base URL only
 * completes a relative one.
 */
public class APIClient {
    public static APIClient client;
    public final Retrofit retrofit;

    public APIClient() {
        this.retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(new OkHttpClient.Builder().addInterceptor(APIClient::toThisMachine).build())
                // JSON bodies (@Body JsonObject) are sent as they are.
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                        if (type != JsonObject.class) {
                            return null;
                        }
                        return value -> RequestBody.create(value.toString(), MediaType.get("application/json; charset=utf-8"));
                    }
                })
                .build();
    }

    /**
     * A host that the code names (a fixed URL) goes to the address that a setting under the host's
     * name gives, for example "api.example" = "http://localhost:8080"; other hosts go as they are.
     */
    public static Response toThisMachine(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String address = FrontEngine.instance == null ? "" : FrontEngine.instance.settings.getString(request.url().host());
        if (!TextUtils.isEmpty(address)) {
            HttpUrl to = HttpUrl.get(address);
            request = request.newBuilder().url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
        }
        return chain.proceed(request);
    }

    public static APIClient getClient() {
        if (client == null) {
            client = new APIClient();
        }
        return client;
    }

    public APIServiceInterface createService() {
        return this.retrofit.create(APIServiceInterface.class);
    }
}
