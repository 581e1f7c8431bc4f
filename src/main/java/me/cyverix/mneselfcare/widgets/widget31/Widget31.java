package me.cyverix.mneselfcare.widgets.widget31;

import android.content.Context;

import me.cyverix.mneselfcare.widgets.widget41.Widget41;

/**
 * The 3x1 widget of link level 1 (WidgetAppLinks.level2Url). It draws the same one-row picture as
 * Widget41 and reacts to the same broadcasts.
 */
public class Widget31 extends Widget41 {

    public static void updateWidget(Context context) {
        renderWidget(context, Widget31.class);
    }

}
