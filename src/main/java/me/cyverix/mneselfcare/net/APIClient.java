package me.cyverix.mneselfcare.net;

import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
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
                .client(new OkHttpClient())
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
