package me.cyverix.mneselfcare.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding type that holds only its root view.
 */
public final class Widget41Binding implements ViewBinding {
    private final View rootView;

    public Widget41Binding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
