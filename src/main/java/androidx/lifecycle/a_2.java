package androidx.lifecycle;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Delayed tasks, one kind per call site.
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
        switch (kind) {
            case 3:
                // MTPin: mask the typed digit once it has been shown briefly.
                ((EditText) target).setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
    }
}
