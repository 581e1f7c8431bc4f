package me.cyverix.mneselfcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardContentViewLayoutBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    /**
     * Only the root (the sheet, second), the progress bar and recycler view are kept as fields. They
     * are set once here and never reassigned.
     */
    public CardContentViewLayoutBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, View view, ProgressBar progressBar2, RecyclerView recyclerView2) {
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.rootView = constraintLayout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
