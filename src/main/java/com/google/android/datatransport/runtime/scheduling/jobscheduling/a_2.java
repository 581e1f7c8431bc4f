package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.text.TextUtils;

import com.quavelia.frontengine.core.main.FEUIRequestObject;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.firebase.FirebaseController;
import me.cyverix.mneselfcare.frontengine.Gateway;
import me.cyverix.mneselfcare.frontengine.NetworkLogData;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Runnables (background thread). 1: the sign-in redirect (MTAC): target holds the request object,
 * code, state and code verifier. They are posted as a form to the start URL ("baseUrl" +
 * "endpoint"); the token the server grants comes back in the X-SMARTMOBILEMNE-API-TOKEN header and
 * is saved as "token". Then the start page is loaded for the request object's callback.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                Object[] values = (Object[]) this.target;
                FEUIRequestObject requestObject = (FEUIRequestObject) values[0];
                String startUrl = FrontEngine.instance.settings.getString("baseUrl") + FrontEngine.instance.settings.getString("endpoint");
                Map<String, String> form = new HashMap<>();
                form.put("code", (String) values[1]);
                form.put("state", (String) values[2]);
                form.put("code_verifier", (String) values[3]);
                MEMainActivity activity = FirebaseController.mainActivity;
                try {
                    Response<ResponseBody> response = activity.apiService.postForm(Gateway.buildHeaders(activity, "", FrontEngine.instance.settings.getString("setLanguage")), startUrl, form).execute();
                    NetworkLogData.add("POST " + startUrl + " " + response.code());
                    String token = response.headers().get("X-SMARTMOBILEMNE-API-TOKEN");
                    if (!TextUtils.isEmpty(token)) {
                        FrontEngine.instance.settings.putString("token", token);
                    }
                    if (response.body() != null) {
                        response.body().close();
                    }
                } catch (Exception e) {
                    NetworkLogData.add("POST " + startUrl + " " + e);
                }
                FEPage page = new FEPage();
                page.submits = new ArrayList();
                page.submits.add(new FEPageSubmit("feTransition", "onboard", ""));
                page.submits.add(new FEPageSubmit("feSubmitView", "contentView", ""));
                page.submits.add(new FEPageSubmit("feComposerContext", "nextPage", ""));
                page.submits.add(new FEPageSubmit("nextPageURI", startUrl, ""));
                requestObject.page = page;
                new androidx.core.content.res.a_2(FrontEngine.instance, 5, requestObject).run();
                return;
            }
        }
    }
}
