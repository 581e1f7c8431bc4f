package me.cyverix.mneselfcare.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The type Lockable bottom sheet behavior.
 *
 * @param <V> the type parameter
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * locked is final and always true. Every override below therefore returns false without
     * calling the superclass, because && short-circuits.
     */
    public final boolean locked = true;

    /**
     * Instantiates a new Lockable bottom sheet behavior.
     */
    public LockableBottomSheetBehavior() {
    }

    /**
     * Instantiates a new Lockable bottom sheet behavior.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touch events only reach the default handling while unlocked.
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent,
                     @NonNull V child, @NonNull MotionEvent event) {
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    /**
     * Flings from nested scrolling children are never consumed here, so they cannot move the
     * sheet.
     */
    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull V child, @NonNull View target,
                                    float velocityX, float velocityY) {
        return !locked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    // Touch events only reach the default handling while unlocked.
    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent,
                     @NonNull V child, @NonNull MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
    }
}
