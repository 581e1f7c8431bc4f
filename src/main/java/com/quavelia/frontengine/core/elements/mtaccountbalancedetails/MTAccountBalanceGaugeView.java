/*
 * Draws one gauge as a filled thick arc. The arc starts at 150 degrees (clockwise from three
 * o'clock) and sweeps up to 240 degrees, with round caps at both ends and a "0" label on the start
 * cap. setDefaults sets the fill color. setPercent maps a 0–1 value to the sweep and end angle and
 * requests a redraw. onDraw rebuilds the path from those fields on every draw, sizing from the
 * canvas width and treating the area as a square of that width centred at (centerX, centerX).
 */
package com.quavelia.frontengine.core.elements.mtaccountbalancedetails;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.util.common.UIHelper;

/**
 * Custom view for displaying the gauge.
 */
public class MTAccountBalanceGaugeView extends View {

    public final Paint fillPaint = new Paint();
    public final Paint labelPaint;
    public final float labelOffsetX;
    public final float labelOffsetY;
    public final Path arcPath;

    public float radius;

    /**
     * endAngle is where the arc stops: 150 plus sweepAngle after setPercent. The constructor's 30
     * equals 150 + 240 wrapped past 360, which is a full gauge.
     */
    public float endAngle;
    public float sweepAngle;

    public float centerX;

    /**
     * Band thickness and cap diameter. It is computed from the first drawn width and kept
     * afterwards, even if the width later changes.
     */
    public float knobSize;
    public float knobX;
    public float knobY;

    public float knobLeft;
    public float knobTop;
    public float knobRight;
    public float knobBottom;

    public float endX;
    public float endLeft;
    public float endTop;
    public float endRight;
    public float endBottom;
    public boolean sizeInitialized;

    public MTAccountBalanceGaugeView(Context context) {
        super(context);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(UIHelper.dpToPx(16, getContext()));

        labelOffsetX = UIHelper.dpToPx(5, getContext());
        labelOffsetY = UIHelper.dpToPx(4, getContext());

        arcPath = new Path();

        fillPaint.setColor(Color.RED);
        endAngle = 30;
        sweepAngle = 240;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        if (!sizeInitialized) {
            sizeInitialized = true;
            // Uses integer math on the width: 500 px gives 55, and 320 px gives 35.
            knobSize = 55 * canvas.getWidth() / 500;
        }

        arcPath.reset();

        centerX = canvas.getWidth() / 2;

        // The centerline runs midway through the band. For width 500, centerX 250 and knobSize 55
        // give radius 222.5, which puts the start cap centre near (57.3, 361.3).
        radius = centerX - knobSize / 2;

        knobX = centerX + (float) (radius * Math.cos((150) * Math.PI / 180));
        knobY = centerX + (float) (radius * Math.sin((150) * Math.PI / 180));

        knobLeft = knobX - knobSize / 2;
        knobTop = knobY - knobSize / 2;
        knobRight = knobLeft + knobSize;
        knobBottom = knobTop + knobSize;

        endX = centerX + (float) (radius * Math.cos((endAngle) * Math.PI / 180));
        float endY = centerX + (float) (radius * Math.sin((endAngle) * Math.PI / 180));

        endLeft = endX - knobSize / 2;
        endTop = endY - knobSize / 2;
        endRight = endLeft + knobSize;
        endBottom = endTop + knobSize;

        // The path goes along the outer edge from the start angle, then around a half-circle cap
        // at the end point, then back along the inner edge on the oval inset by knobSize. Together
        // these enclose a band knobSize thick.
        arcPath.arcTo(0, 0, canvas.getWidth(), canvas.getWidth(), 150, sweepAngle, false);

        arcPath.arcTo(endLeft, endTop, endRight, endBottom, endAngle, 180, false);

        arcPath.arcTo(knobSize, knobSize, canvas.getWidth() - knobSize, canvas.getWidth() - knobSize, endAngle, -sweepAngle, false);

        // forceMoveTo true begins the start cap as a new contour instead of joining it to the path
        // with a line.
        arcPath.arcTo(knobLeft, knobTop, knobRight, knobBottom, 150, -180, true);

        canvas.drawPath(arcPath, fillPaint);

        canvas.drawText("0", knobX - labelOffsetX, knobY + labelOffsetY, labelPaint);
    }

    /**
     * Set the initial data of the gauge.
     *
     * @param backgroundColor Color for the gauge.
     */
    public void setDefaults(FEColor backgroundColor) {
        fillPaint.setColor(FEColor.resolve(backgroundColor));
    }

    /**
     * Set the progress of the gauge.
     *
     * @param value Float value with a range of 0-1.
     */
    public void setPercent(float value) {
        sweepAngle = value * 240;
        // For example, 0.5 gives sweep 120 and end 270, the top of the circle. A value of 1 gives
        // sweep 240 and end 390, the same point as 30.
        endAngle = 150 + sweepAngle;
        invalidate();
    }
}
