package androidx.core.view;

import android.animation.ValueAnimator;

import com.quavelia.frontengine.core.elements.feprogressbar.FEProgressBarView;

/**
 * Animator update listeners, chosen by kind.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public ProgressUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2:
                // Landline bar: the progress bar follows the animated value.
                ((FEProgressBarView) target).setPercent((float) animation.getAnimatedValue());
                break;
        }
    }
}
