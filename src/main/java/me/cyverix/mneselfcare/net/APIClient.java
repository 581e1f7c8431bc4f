package me.cyverix.mneselfcare.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
                .addConverterFactory(GsonConverterFactory.create())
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
