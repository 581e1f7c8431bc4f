/*
 * Declares Retrofit calls that take the target URL per call via @Url and return the raw
 * ResponseBody for the caller to parse. It covers a JSON post, a URL-encoded form post, a GET and
 * a one-part multipart upload; all but the JSON post also send caller-given headers.
 */
package me.cyverix.mneselfcare.net;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface APIServiceInterface {
    @POST
    Call<ResponseBody> postJson(@Url String url, @Body JsonObject body);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postForm(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, String> body);

    @GET
    Call<ResponseBody> getRequest(@HeaderMap Map<String, String> headers, @Url String url);

    @Multipart
    @POST
    Call<ResponseBody> uploadMultipart(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part body, @Url String url);
}
