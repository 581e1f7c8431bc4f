package androidx.core.content.res;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.gateway.FEGateway;
import com.quavelia.frontengine.core.main.FEUIRequestObject;
import com.quavelia.frontengine.core.main.FrontEngine;
import com.quavelia.frontengine.core.page.FEPage;

import me.cyverix.mneselfcare.frontengine.Gateway;
import me.cyverix.mneselfcare.frontengine.NetworkLogData;
import me.cyverix.mneselfcare.ui.left.LeftContentView;
import me.cyverix.mneselfcare.ui.main.MainContentViewAdapter;
import me.cyverix.mneselfcare.util.RecyclerViewHelper;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Runnables. 5: loads the page of the request object in arg through the engine in target (on a
 * background thread). 7: a fire-and-forget GET of the URL in arg (on a background thread), with the session
 * headers; the reply is ignored. 8: binds the page in arg into the left panel, with its header style (on the UI thread).
 */
public final class EngineTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public EngineTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                ((FrontEngine) this.target).loadPage((FEUIRequestObject) this.arg);
                return;
            case 7: {
                Gateway gateway = (Gateway) this.target;
                String url = FEGateway.withBaseUrl((String) this.arg, FrontEngine.instance.settings.getString("baseUrl"));
                try {
                    Response<ResponseBody> response = gateway.activity.apiService.getRequest(Gateway.buildHeaders(gateway.activity, FrontEngine.instance.settings.getString("token"), FrontEngine.instance.settings.getString("setLanguage")), url).execute();
                    NetworkLogData.add("GET " + url + " " + response.code());
                    if (response.body() != null) {
                        response.body().close();
                    }
                } catch (Exception e) {
                    NetworkLogData.add("GET " + url + " " + e);
                }
                return;
            }
            case 8: {
                LeftContentView leftView = (LeftContentView) this.target;
                FEPage page = (FEPage) this.arg;
                leftView.adapter = new MainContentViewAdapter(leftView, page.content.elements);
                RecyclerView recyclerView = leftView.binding.recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(leftView.activity));
                RecyclerViewHelper.applyRecyclerSettings(recyclerView);
                recyclerView.setAdapter(leftView.adapter);
                recyclerView.setVisibility(View.VISIBLE);
                leftView.applyStyle(page);
                return;
            }
        }
    }
}
