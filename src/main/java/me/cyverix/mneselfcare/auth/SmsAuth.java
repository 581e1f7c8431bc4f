/*
 * Connects the engine's SMS reader interface to the SMS Retriever API. The caller sets the
 * callback and the activity, then calls start; the activity is the retriever client's context, so
 * it must be set first. setFilter hands a code straight to the callback and does nothing while no
 * callback is set.
 */
package me.cyverix.mneselfcare.auth;

import com.google.android.datatransport.runtime.PlayServicesListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.quavelia.frontengine.core.auth.FESmsReader;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import me.cyverix.mneselfcare.MEMainActivity;

public class SmsAuth implements FESmsReader {
    public MEMainActivity activity;
    public CustomStatement callback;

    @Override
    public final void setCallback(CustomStatement customStatement) {
        this.callback = customStatement;
    }

    @Override
    public final void setFilter(String code) {
        CustomStatement customStatement = this.callback;
        if (customStatement != null) {
            customStatement.execute(code);
        }
    }

    // Starts listening for an incoming SMS through the SMS Retriever API
    @Override
    public final void start() {
        Task task = SmsRetriever.getClient(this.activity).startSmsRetriever();
        task.addOnSuccessListener(new PlayServicesListener(23, this));
        task.addOnFailureListener(new PlayServicesListener(24));
    }
}
