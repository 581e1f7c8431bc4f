/*
 * A completion listener whose kind picks the work. Kind 9 stores the finished task's token string;
 * target is kept but no shown case reads it.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quavelia.frontengine.core.main.FrontEngine;

/**
 * Task listeners. 9: the messaging (FCM) token of this install, kept as the "pushToken" setting.
 */
public final class PushTokenListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public PushTokenListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 9:
                // A failed task or a null result leaves any earlier "pushToken" setting unchanged.
                if (task.isSuccessful() && task.getResult() != null) {
                    FrontEngine.instance.settings.putString("pushToken", (String) task.getResult());
                }
                return;
        }
    }
}
