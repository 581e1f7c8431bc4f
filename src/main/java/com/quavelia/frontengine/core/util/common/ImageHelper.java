package com.quavelia.frontengine.core.util.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.quavelia.frontengine.core.elements.common.FEColor;

import java.util.HashMap;

/*
    This helper is used to load image from url to ImageView. It uses Glide library. If url starts with '#' it handles it as an internal Image.
    Internal images are looked up in a mapping between image keys and drawable resources.
 */
public class ImageHelper {
    // Maps image keys to drawable resource ids.
    public static HashMap resourceIds;

    /**
     * url must not be null. A key starting with '#' is looked up lower-cased, as it was registered;
     * an unregistered key unboxes null inside the try, so the fallback stays. Other URLs go to Glide,
     * and any exception is swallowed.
     */
    public static void loadImage(ImageView imageView, String url)
    {
        if(url.startsWith("#"))
        {
            // Fallback drawable when the key is not registered.
            int resId = 2131230919;
            try {
                resId = (Integer) resourceIds.get(url.toLowerCase());
            } catch(Exception e){}
            imageView.setImageResource(resId);
        } else {
            try{
                Glide.with(imageView.getContext())
                        .load(url)
                        .into(imageView);
            } catch(Exception ex){}
        }
    }
    /**
     * Same lookup as loadImage, but the local drawable is tinted with the resolved color. Remote
     * images load untinted.
     */
    public static void loadTintedImage(ImageView imageView, String url, FEColor color)
    {
        if(url.startsWith("#"))
        {
            // Fallback drawable when the key is not registered.
            int resId = 2131230919;
            try {
                resId = (Integer) resourceIds.get(url.toLowerCase());
            } catch(Exception e){}
            // mutate() gives this view its own tint, not one shared by every view showing the image.
            Drawable drawable = AppCompatResources.getDrawable(imageView.getContext(), resId).mutate();
            DrawableCompat.setTint(drawable, FEColor.resolve(color));
            imageView.setImageDrawable(drawable);
        } else {
            try{
                Glide.with(imageView.getContext())
                        .load(url)
                        .into(imageView);
            } catch(Exception ex){}
        }
    }
}
