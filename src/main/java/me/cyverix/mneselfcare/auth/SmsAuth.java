package me.cyverix.mneselfcare.auth;

import com.google.android.datatransport.runtime.a_2;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.auth_api_phone.zzab;
import com.google.android.gms.internal.auth_api_phone.zzac;
import com.google.android.gms.internal.auth_api_phone.zzx;
import com.google.android.gms.tasks.Task;
import com.quavelia.frontengine.core.auth.FESmsReader;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import me.cyverix.mneselfcare.MEMainActivity;

/**
 * The activity must be set before start(). setFilter has an effect only after setCallback.
 */
public class SmsAuth implements FESmsReader {
    public MEMainActivity activity;
    public CustomStatement callback;

    @Override
    public final void setCallback(CustomStatement customStatement) {
        this.callback = customStatement;
    }

    /**
     * The string is passed straight to the callback rather than stored; if no callback is set, it
     * is dropped.
     */
    @Override
    public final void setFilter(String str) {
        CustomStatement customStatement = this.callback;
        if (customStatement != null) {
            customStatement.execute(str);
        }
    }

    // Starts listening for an incoming SMS through the SMS Retriever API
    @Override
    public final void start() {
        Api.ApiOptions.NoOptions noOptions = Api.ApiOptions.NO_OPTIONS;
        GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
        Api smsRetrieverApi = SmsRetrieverClient.k;
        MEMainActivity mEMainActivity = this.activity;
        GoogleApi<Api.ApiOptions.NoOptions> client = new zzab(mEMainActivity, mEMainActivity, smsRetrieverApi, noOptions, settings);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.b = true;
        builder.a = new zzx();
        builder.c = new Feature[]{zzac.a};
        builder.d = 1567;
        // Listeners are attached right after the call is queued. start() returns without waiting
        // for the result.
        Task task = client.c(1, builder.build());
        task.f(new a_2(23));
        task.d(new a_2(24));
    }
}
