package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.quavelia.frontengine.core.main.FEUIRequestObject;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.page.FEPageSubmit;

import java.util.ArrayList;

/**
 * Runnables (background thread). 1: the sign-in redirect (MTAC): target holds the request object,
 * code, state and code verifier. They are posted to the start URL ("baseUrl" + "endpoint") through
 * the engine's loader; the answer's FEAuth grants the token, and its start page goes to the
 * request object's callback.
 */
public final class SignInTask implements Runnable {
    public final int kind;
    public final Object target;

    public SignInTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                Object[] values = (Object[]) this.target;
                FEUIRequestObject requestObject = (FEUIRequestObject) values[0];
                FEPage page = new FEPage();
                page.submits = new ArrayList();
                page.submits.add(new FEPageSubmit("nextPageURI", FrontEngine.instance.settings.getString("baseUrl") + FrontEngine.instance.settings.getString("endpoint"), ""));
                page.submits.add(new FEPageSubmit("code", (String) values[1], ""));
                page.submits.add(new FEPageSubmit("state", (String) values[2], ""));
                page.submits.add(new FEPageSubmit("code_verifier", (String) values[3], ""));
                page.submits.add(new FEPageSubmit("postParams", "[{\"FEParamKey\":\"code\",\"requestKey\":\"code\"},{\"FEParamKey\":\"state\",\"requestKey\":\"state\"},{\"FEParamKey\":\"code_verifier\",\"requestKey\":\"code_verifier\"}]", ""));
                requestObject.page = page;
                FrontEngine.instance.loadPage(requestObject);
                return;
            }
        }
    }
}
