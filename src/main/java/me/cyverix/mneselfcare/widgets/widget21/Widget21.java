package me.cyverix.mneselfcare.widgets.widget21;

import android.content.Context;

import me.cyverix.mneselfcare.widgets.widget41.Widget41;

/**
 * The 2x1 widget of link level 0 (WidgetAppLinks.baseUrl). It draws the same one-row picture as
 * Widget41 and reacts to the same broadcasts.
 */
public class Widget21 extends Widget41 {

    public static void updateWidget(Context context) {
        renderWidget(context, Widget21.class);
    }

}
