package me.cyverix.mneselfcare.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding type that holds only its root view.
 */
public final class NumberLayoutBinding implements ViewBinding {
    public final View rootView;

    public NumberLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
