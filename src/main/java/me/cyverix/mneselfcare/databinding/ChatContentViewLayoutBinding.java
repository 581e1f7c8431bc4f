/*
 * Holds the icon and message text of a chat layout. The root is not stored; it is taken from the
 * icon's parent.
 */
package me.cyverix.mneselfcare.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChatContentViewLayoutBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView messageText;

    public ChatContentViewLayoutBinding(ImageView imageView, TextView textView) {
        this.icon = imageView;
        this.messageText = textView;
    }

    /**
     * The icon sits directly in the chat sheet.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns null if the icon has no parent; the cast throws if the parent is another type.
        return (ConstraintLayout) this.icon.getParent();
    }
}
