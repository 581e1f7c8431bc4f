/*
 * A completion listener that chains two review calls. When the request task in kind 3 finishes,
 * its result feeds launchReviewFlow on the manager in target, with arg as the host activity. The
 * launch therefore waits for the request to complete.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Task listeners. 3: once the review flow request succeeds, the review flow is launched over the
 * activity in arg.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ReviewFlowListener(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 3:
                // A failed request skips the launch with nothing reported. The result is cast to
                // ReviewInfo only after success, and other kinds do nothing.
                if (task.isSuccessful()) {
                    ((ReviewManager) this.target).launchReviewFlow((Activity) this.arg, (ReviewInfo) task.getResult());
                }
                return;
        }
    }
}
