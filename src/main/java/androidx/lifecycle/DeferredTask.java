package androidx.lifecycle;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.firebase.FirebaseController;

/**
 * Delayed tasks, chosen by kind.
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // MTPin: mask the typed digit once it has been shown briefly.
                ((EditText) target).setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 4:
                // The analytics event named by target, once analytics is set up.
                FirebaseController.analytics = FirebaseAnalytics.getInstance(FirebaseController.mainActivity);
                FirebaseController.logEvent((String) target);
                break;
            case 5:
                // The activity's idle timeout: the session ends with the activity, so the next
                // launch starts a new one (while it lives, a plain intent only brings it back).
                ((MEMainActivity) target).finish();
                break;
        }
    }
}
