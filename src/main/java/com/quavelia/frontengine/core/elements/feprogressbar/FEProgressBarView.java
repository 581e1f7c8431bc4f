/*
 * Draws a horizontal bar in three passes on each onDraw: a rounded track in endColor, then a
 * rounded fill in startColor whose width follows percent, then a stroked rounded outline in
 * borderColor. The controller sets the public size and colour fields once, and after that
 * setPercent drives the fill and asks for each redraw.
 */
package com.quavelia.frontengine.core.elements.feprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavelia.frontengine.core.elements.common.FEColor;

public class FEProgressBarView extends View {

    public final Paint paint = new Paint();
    public float borderWidth;
    public FEColor borderColor, startColor, endColor;
    public int borderRadius;
    /**
     * The fraction of the width to fill: 0 for empty, 1 for full.
     */
    public float percent;

    public FEProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (isInEditMode()) return;

        paint.setStyle(Paint.Style.FILL);

        // The track is drawn first so that the fill and the outline paint over it.
        paint.setColor(FEColor.resolve(endColor));
        paint.setStrokeWidth(0);
        canvas.drawRoundRect(1f, 1f, canvas.getWidth()-2f, canvas.getHeight()-2f, borderRadius, borderRadius, paint);

        paint.setColor(FEColor.resolve(startColor));
        paint.setStrokeWidth(0);
        // The fill's right edge is the width times percent, minus 2. For example, 300 px at 0.5
        // gives 148. It keeps the same 1 px inset as the track.
        canvas.drawRoundRect(1f, 1f, canvas.getWidth() * percent - 2f, canvas.getHeight()-2f, borderRadius, borderRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(FEColor.resolve(borderColor));
        // The outline rectangle is inset by borderWidth, and the stroke is centred on it, so the
        // border's outer edge sits half a stroke width inside the view.
        canvas.drawRoundRect(borderWidth, borderWidth, canvas.getWidth()-borderWidth, canvas.getHeight()-borderWidth, borderRadius, borderRadius, paint);
    }
}
