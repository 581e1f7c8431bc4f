/*
 * Adds and sizes views for rendered elements inside ConstraintLayouts: a separator under an
 * element, a debug type label, an inflated error view, padding and percent width. dpToPx converts
 * the sizes. New views get generated ids and are added to the layout before a ConstraintSet is
 * cloned from it, because constraints apply only to views already in the set.
 */
package com.quavelia.frontengine.core.util.common;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBindings;

import app.dialog.ElementJsonClickListener;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;
import com.quavelia.frontengine.core.elements.common.FESeparator;
import com.quavelia.frontengine.core.elements.fecarousel.CarouselClickListener;
import com.quavelia.frontengine.core.main.FrontEngine;

public class UIHelper {
    public static void addSeparator(ConstraintLayout parentLayout, ConstraintLayout elementView, FESeparator separator)
    {
        View line = new View(parentLayout.getContext());
        line.setId(View.generateViewId());
        line.setBackgroundColor(FEColor.resolve(separator.color));
        // Width 0 means match-constraint, so the line spans the element's left to right edge. The
        // dp height truncates to whole pixels: 1 dp at 420 dpi is 2.625, giving 2.
        line.setLayoutParams(new ConstraintLayout.LayoutParams(0,(int)dpToPx(separator.height, parentLayout.getContext())));
        parentLayout.addView(line);
        ConstraintSet set = new ConstraintSet();
        set.clone(parentLayout);
        // With its bottom tied to the element's bottom, the line sits over the element's lower
        // edge; elementView must already be a child of parentLayout with an id.
        set.connect(line.getId(), ConstraintSet.BOTTOM, elementView.getId(), ConstraintSet.BOTTOM,0);
        set.connect(line.getId(), ConstraintSet.LEFT, elementView.getId(), ConstraintSet.LEFT,0);
        set.connect(line.getId(), ConstraintSet.RIGHT, elementView.getId(), ConstraintSet.RIGHT,0);
        set.applyTo(parentLayout);
    }

    public static float dpToPx(float dp, Context context){
        // Scales by densityDpi over 160 without rounding: 16 dp at 480 dpi gives 48.0.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void addDebugLabel(ConstraintLayout root, FEElement element)
    {
        // Labels are added only with the "debug" setting on; FrontEngine.instance must already
        // be set.
        if(!FrontEngine.instance.debugMode) return;
        TextView label = new TextView(root.getContext());
        label.setId(View.generateViewId());
        label.setBackgroundColor(Color.GRAY);
        label.setTextColor(Color.WHITE);
        label.setPadding(4,4,4,4);
        label.setText(element.header.type);
        label.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        root.addView(label);
        ConstraintSet set = new ConstraintSet();
        set.clone(root);
        set.connect(label.getId(), ConstraintSet.TOP, root.getId(), ConstraintSet.TOP,0);
        set.connect(label.getId(), ConstraintSet.LEFT, root.getId(), ConstraintSet.LEFT,0);
        set.applyTo(root);

        // Seconds since the epoch at the time the label is made, handed to the click listener
        // along with the root and element.
        long timestamp = System.currentTimeMillis()/1000;
        label.setOnClickListener(new ElementJsonClickListener(root,timestamp,element));
    }

    /**
     * A percent of 50 becomes 0.5. The value takes effect only when the view's width is
     * match-constraint, and the view's layout params must be ConstraintLayout's.
     */
    public static void setPercentWidth(View view, int percent)
    {
        ((ConstraintLayout.LayoutParams) view.getLayoutParams()).matchConstraintPercentWidth = percent / 100.0F;
    }

    public static boolean addErrorView(ConstraintLayout rootLayout, FEErrorInfo error) {
        // A null error adds nothing and returns false; otherwise the method either returns true or
        // throws.
        if(error == null) return false;
        // Inflated without attaching, so it can take a generated id before being added.
        View root = LayoutInflater.from(rootLayout.getContext()).inflate(2131492935, rootLayout, false);
        root.setId(View.generateViewId());
        // Id of the first child view that could not be found.
        int missingId = 2131296914;
        // The text view is looked up first, then the title; missingId tracks the lookup that
        // failed, so the exception names that view.
        TextView text = ViewBindings.findChildViewById(root, 2131296914);
        if(text != null)
        {
            missingId = 2131296929;
            TextView title = ViewBindings.findChildViewById(root, 2131296929);
            if(title != null)
            {
                title.setText(error.title);
                text.setText(error.text);
                rootLayout.addView(root);
                root.setOnClickListener(new CarouselClickListener(3));
                return true;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void applyPadding(ConstraintLayout layout, FEPadding padding)
    {
        if(padding == null) return;
        // Each side is converted from dp and truncated to whole pixels.
        layout.setPadding((int)UIHelper.dpToPx(padding.left,layout.getContext()),(int)UIHelper.dpToPx(padding.top,layout.getContext()),(int)UIHelper.dpToPx(padding.right,layout.getContext()),(int)UIHelper.dpToPx(padding.bottom,layout.getContext()));
    }
}
