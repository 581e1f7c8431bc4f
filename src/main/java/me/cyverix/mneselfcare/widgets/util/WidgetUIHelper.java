/*
 * Pixel and text helpers for drawing widgets on a Canvas. The drawing methods measure text into
 * one shared Rect and offset the draw position by those bounds, so the text lands centered or
 * right-aligned at the given point. applyTextStyle prepares a Paint with a WidgetFontHelper font
 * before drawing.
 */
package me.cyverix.mneselfcare.widgets.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class WidgetUIHelper {

    public static Rect textBounds;

    public static float dpToPx(float dp, Context context) {
        // Scales by density over 160 dpi: 10 dp on a 480 dpi screen gives 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void drawTextCentered(Canvas canvas, Paint paint, String text, float cx, float cy) {
        if (textBounds == null) textBounds = new Rect();

        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Subtracting the bounds' center puts the middle of the visible glyphs at (cx, cy), rather
        // than the baseline.
        canvas.drawText(text, cx - textBounds.exactCenterX(), cy - textBounds.exactCenterY(), paint);
    }

    public static void drawTextCenteredVertically(Canvas canvas, Paint paint, String text, float x, float cy) {
        if (textBounds == null) textBounds = new Rect();

        paint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x, cy - textBounds.exactCenterY(), paint);
    }

    // Draws the text ending at cx, dropping trailing characters until it fits maxWidth
    public static void drawTextFitted(Canvas canvas, Paint paint, String text, float cx, float cy, float maxWidth) {
        if (textBounds == null) textBounds = new Rect();

        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Each pass drops one character and measures again; an empty string ends the loop whatever
        // maxWidth is.
        while (textBounds.width() > maxWidth && text.length() > 0) {
            text = text.substring(0, text.length() - 1);
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
        // Starting at cx minus the fitted width puts the text's right edge near cx.
        canvas.drawText(text, cx - textBounds.width(), cy - textBounds.exactCenterY(), paint);
    }

    /**
     * Example: "Unlimited minutes", 17 characters, becomes "Unlimited min...".
     */
    public static String ellipsize(String text) {
        // Text longer than 13 characters is cut to 13 and followed by "..."
        return text.length() > 13 ? text.substring(0, 13) + "..." : text;
    }

    public static void applyTextStyle(Context context, Paint paint, String font, int colorRes, float size) {
        paint.setTypeface(WidgetFontHelper.getTypeface(font));
        // colorRes is a color resource id, resolved through Resources.getColor without a theme.
        paint.setColor(context.getResources().getColor(colorRes));
        paint.setTextSize(size);
    }

}
