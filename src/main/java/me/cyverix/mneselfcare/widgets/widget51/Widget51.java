package me.cyverix.mneselfcare.widgets.widget51;

import android.content.Context;

import me.cyverix.mneselfcare.widgets.widget41.Widget41;

/**
 * The 5x1 widget of link level 2 (WidgetAppLinks.level3Url). It draws the same one-row picture as
 * Widget41 and reacts to the same broadcasts.
 */
public class Widget51 extends Widget41 {

    public static void updateWidget(Context context) {
        renderWidget(context, Widget51.class);
    }

}
