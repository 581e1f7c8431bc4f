/*
 * Binds a recommendation layout. bind looks up each required child by id, stops at the first one
 * missing and throws with its resource name. When all are found, it hands them to the constructor
 * with the bound view as the root. The close image is the only view that bind does not check, so
 * it can be null.
 */
package me.cyverix.mneselfcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.cyverix.mneselfcare.R;

public final class RecommendationContentViewLayoutBinding implements ViewBinding {
    /**
     * Holds the view found under second_divider, because bind passes the first_divider view in as
     * layout.
     */
    public final View firstDivider;
    /**
     * The view bind finds under first_divider, cast to ConstraintLayout.
     */
    public final ConstraintLayout layout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Holds the view found under third_divider.
     */
    public final View secondDivider;
    public final ImageView titleIcon;
    public final TextView titleText;
    public final ImageView image;
    public final ConstraintLayout rootView;

    /**
     * Stores each view exactly as given, with no null checks; bind() performs those before calling
     * this constructor. The close image is looked up in the root.
     */
    public RecommendationContentViewLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, View view, View view2, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, ConstraintLayout rootView) {
        this.layout = constraintLayout;
        this.titleIcon = imageView;
        this.firstDivider = view;
        this.secondDivider = view2;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.rootView = rootView;
        // Null when no view with this id is found under the root, since nothing checks it.
        this.image = rootView.findViewById(R.id.image);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecommendationContentViewLayoutBinding bind(View view) {
        // missingId is set to each id just before its lookup, so it always names the view that was missing
        // when the exception is thrown.
        int missingId = R.id.first_divider;
        // If the view with this id is not a ConstraintLayout, the cast throws ClassCastException
        // instead of the missing-view exception.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.first_divider);
        if (constraintLayout != null) {
            missingId = R.id.title_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.title_icon);
            if (imageView != null) {
                missingId = R.id.second_divider;
                View secondDividerView = ViewBindings.findChildViewById(view, R.id.second_divider);
                if (secondDividerView != null) {
                    missingId = R.id.third_divider;
                    View thirdDividerView = ViewBindings.findChildViewById(view, R.id.third_divider);
                    if (thirdDividerView != null) {
                        missingId = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                        if (progressBar != null) {
                            // This cast needs the bound view itself to be a ConstraintLayout. It
                            // is reached only after the first five lookups succeed.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.title_text;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                                if (textView != null) {
                                    return new RecommendationContentViewLayoutBinding(constraintLayout, imageView, secondDividerView, thirdDividerView, progressBar, recyclerView, textView, rootLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. For example, if title_icon is absent,
        // missingId is still title_icon, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
