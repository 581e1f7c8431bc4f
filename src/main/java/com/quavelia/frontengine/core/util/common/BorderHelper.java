/*
 * Turns the side codes of an FEBorder into border views, either collapsing each of four ImageViews
 * or giving it a background resource.
 */
package com.quavelia.frontengine.core.util.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;

import java.util.HashMap;

public class BorderHelper {

    public static HashMap leftBorderDrawables;
    public static HashMap rightBorderDrawables;
    public static HashMap topBorderDrawables;
    public static HashMap bottomBorderDrawables;

    /**
     * Zero stands for no border and gives null; any other value is used as a drawable resource id.
     */
    public static Drawable getBorderDrawable(Context context, int border)
    {
        if(border == 0) return null;
        else return context.getDrawable(border);
    }

    /**
     * Code 0 collapses a side by zeroing its height (top and bottom) or its width (left and
     * right), and higher codes pick a single resource. Top takes codes 0 to 2, bottom 0 to 3, and
     * left and right take 0, 1, 2 and 4. Any other code leaves that view as it was. border must
     * not be null, and all four views need layout params.
     */
    public static void applyBorders(FEBorder border, ImageView leftBorder, ImageView topBorder, ImageView rightBorder, ImageView bottomBorder)
    {

            //Top border.
            if(border.top == 0) topBorder.getLayoutParams().height = 0;
            else if(border.top == 1)
            {
                // For code 1, themeMode 0 picks the first resource and any other mode the second;
                // the same rule holds on every side.
                topBorder.setBackgroundResource(FEColor.themeMode == 0 ? 2131231074 : 2131231073);
            } else if(border.top == 2)
            {
                topBorder.setBackgroundResource(2131231075);
            }

                //Bottom Border.
                if(border.bottom == 0) bottomBorder.getLayoutParams().height = 0;
                else if(border.bottom == 1)
                {
                    bottomBorder.setBackgroundResource(FEColor.themeMode == 0 ? 2131230850 : 2131230849);
                } else if(border.bottom == 2)
                {
                    bottomBorder.setBackgroundResource(2131230851);
                } else if(border.bottom == 3)
                {
                    // Only the bottom accepts code 3.
                    bottomBorder.setBackgroundResource(2131230852);
                }

                //Left border.
                if(border.left == 0) leftBorder.getLayoutParams().width = 0;
                else if(border.left == 1)
                {
                    leftBorder.setBackgroundResource(FEColor.themeMode == 0 ? 2131230951 : 2131230950);
                } else if(border.left == 2)
                {
                    leftBorder.setBackgroundResource(2131230952);
                } else if(border.left == 4)
                {
                    // Left and right skip code 3 and accept 4.
                    leftBorder.setBackgroundResource(2131230953);
                }

                //Right border.
                if(border.right == 0) rightBorder.getLayoutParams().width = 0;
                else if(border.right == 1)
                {
                    rightBorder.setBackgroundResource(FEColor.themeMode == 0 ? 2131231067 : 2131231066);
                } else if(border.right == 2)
                {
                    rightBorder.setBackgroundResource(2131231068);
                } else if(border.right == 4)
                {
                    rightBorder.setBackgroundResource(2131231069);
                }

    }
}
