/*
 * Holds the views of a side content layout. The constructor keeps the last layout argument as
 * layout and discards the image view. The root is not stored; it comes from the recycler view's
 * parent.
 */
package me.cyverix.mneselfcare.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LeftContentViewLayoutBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public LeftContentViewLayoutBinding(ImageView imageView, ProgressBar progressBar2, RecyclerView recyclerView2, TextView textView, ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.messageText = textView;
    }

    /**
     * The recycler view sits directly in the root layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns null if the recycler view has no parent, and the cast throws if the parent is
        // not a ConstraintLayout.
        return (ConstraintLayout) this.recyclerView.getParent();
    }
}
