package androidx.lifecycle;

import com.google.firebase.analytics.FirebaseAnalytics;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.firebase.FirebaseController;

/**
 * Runnables. 4: logs the analytics event named by target once analytics is set up. 5: the idle
 * timeout of the activity in target: the session has expired, so the activity starts over and
 * routes its launch intent again.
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
            case 4:
                FirebaseController.analytics = FirebaseAnalytics.getInstance(FirebaseController.mainActivity);
                FirebaseController.logEvent((String) this.target);
                return;
            case 5:
                ((MEMainActivity) this.target).recreate();
                return;
        }
    }
}
