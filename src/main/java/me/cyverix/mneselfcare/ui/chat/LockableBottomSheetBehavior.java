/*
 * A BottomSheetBehavior that, while locked is true, returns false from its intercept, touch and
 * nested pre-fling handlers without calling the base behavior. Both constructors set locked to
 * true and it is final, so this holds for every instance, and state changes come from setState
 * calls and the behavior hooks not overridden here.
 */
package me.cyverix.mneselfcare.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public final boolean locked;

    public LockableBottomSheetBehavior() {
        this.locked = true;
    }

    /**
     * The Context and AttributeSet form is the one CoordinatorLayout calls for a behavior named in
     * layout XML.
     */
    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.locked = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return !locked
                ? super.onInterceptTouchEvent(parent, child, event)
                : false;
    }

    @Override
    public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V v, View target, float velocityX, float velocityY) {
        return !locked
                ? super.onNestedPreFling(coordinatorLayout, v, target, velocityX, velocityY)
                : false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return !locked
                ? super.onTouchEvent(parent, child, event)
                : false;
    }
}
