package me.cyverix.mneselfcare.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class OnboardContentViewLayoutBinding implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout layout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    /**
     * rootView takes the first layout, layout the second and image the first image view. Of the
     * remaining arguments, only the progress bar and recycler view are kept.
     */
    public OnboardContentViewLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ProgressBar progressBar2, ConstraintLayout constraintLayout2, RecyclerView recyclerView2, ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.image = imageView;
        this.layout = constraintLayout2;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
