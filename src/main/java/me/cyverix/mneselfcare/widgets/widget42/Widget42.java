/*
 * Renders a 4x2 home-screen widget as one bitmap and pushes it to every placed instance of this
 * provider. On its first call, prepareCanvas lazily builds a shared bitmap, canvas and paint, plus
 * a layout scaled from a 640x320 grid. On every call it repaints the background, the icon and
 * three colored cells, then either a roaming notice or the balance, traffic and digital-service
 * rows read from WidgetManager.widgetUtil.widgetData. updateWidget calls prepareCanvas, wraps the
 * bitmap in RemoteViews with click intents and applies them to all widget ids. The provider
 * callbacks pass refresh requests to WidgetManager, and onUpdate also redraws at once from the
 * data already held.
 */
package me.cyverix.mneselfcare.widgets.widget42;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.media.SharedHelpers;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.widgets.WidgetManager;
import me.cyverix.mneselfcare.widgets.jsondata.DigitalServicesJSON;
import me.cyverix.mneselfcare.widgets.util.WidgetFontHelper;
import me.cyverix.mneselfcare.widgets.util.WidgetUIHelper;
import me.cyverix.mneselfcare.widgets.util.WidgetUtil;

/**
 * All drawing state is static and shared, so every instance of this widget shows the same image,
 * and the layout fields below are filled once, by the first prepareCanvas call.
 */
public class Widget42 extends AppWidgetProvider {
    /**
     * Created lazily by prepareCanvas and reused for every later redraw; the same object is handed
     * to RemoteViews in updateWidget, so each redraw overwrites the previous frame in place.
     */
    public static Bitmap bitmap;
    public static Canvas canvas;
    public static Paint paint;

    /**
     * Bitmap size in pixels: width is the screen width at first use, and height is always half of
     * it (1080 wide gives 540 high).
     */
    public static float width;
    public static float height;

    /**
     * Icon decoded once from resources; p_digitalServicesRect is its full source area and
     * p_refreshRect the destination box at the bottom-right corner.
     */
    public static Bitmap p_digitalServices;
    public static Rect p_digitalServicesRect;
    public static Rect p_refreshRect;

    /**
     * Height, x and y of the balance caption; the balanceValue and currency groups below follow
     * the same pattern for the amount and its currency.
     */
    public static float balanceH;
    public static float balanceX;
    public static float balanceY;

    public static float balanceValueH;
    public static float balanceValueX;
    public static float balanceValueY;

    public static float currencyH;
    public static float currencyX;
    public static float currencyY;

    /**
     * Vertical background gradient running from the top edge to the bitmap height.
     */
    public static LinearGradient lgcolor;

    /**
     * boxW is the width of each colored cell and the width limit for fitted text; gap is 2dp in
     * pixels and separates the cells and the parts of each digital-service row.
     */
    public static float boxW;
    public static float gap;

    /**
     * Left edges of the three colored cells, from leftmost to rightmost.
     */
    public static float cell1X;
    public static float cell2X;
    public static float cell3X;

    /**
     * Text sizes for the cell labels and values.
     */
    public static float lblH;
    public static float valH;

    /**
     * Shared y positions of the label and value rows in all three cells.
     */
    public static float lblYCell1;
    public static float valYCell1;

    /**
     * Horizontal centers of the three cells, used as the x for their labels and values.
     */
    public static float lblXCell1;
    public static float lblXCell2;
    public static float lblXCell3;

    /**
     * y of the first digital-service row; the other rows are offset from it by multiples of rowH.
     */
    public static float rowYCell2;

    public static float rowH;

    /**
     * Builds the shared drawing objects and layout if they don't exist yet, then repaints the
     * whole bitmap from the current widget data. Callers such as updateWidget read the static
     * bitmap afterwards.
     */
    public static void prepareCanvas(Context context) {
        // The layout is computed only once, so later calls reuse the same sizes even if the
        // display metrics change.
        if (bitmap == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            // Every dimension below scales from a 640x320 design grid, as n * width / 640 or n *
            // height / 320; with a 1080 px wide screen, one grid unit is 1.6875 px.
            height = width * 320f / 640f;
            bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            // Fonts must be loaded before any WidgetFontHelper.getTypeface lookup during drawing.
            WidgetFontHelper.loadFonts(context);

            lgcolor = new LinearGradient(
                    0.0f,
                    0.0f,
                    0.0f,
                    height,
                    Color.parseColor("#0c1127"),
                    Color.parseColor("#064c7c"),
                    Shader.TileMode.CLAMP);

            p_digitalServices = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_widget_digital_services);

            p_digitalServicesRect = new Rect(0,
                    0,
                    p_digitalServices.getWidth(),
                    p_digitalServices.getHeight());

            // Square icon box of 30 grid units; with width 1080 and height 540 the size is (int)
            // 50.625 = 50.
            int size = (int) (30 * height / 320);
            // The right and bottom margins are truncated separately: x = 1080 - 50 - (int) 13.5 =
            // 1017 and y = 540 - 50 - (int) 20.25 = 470, so the box is (1017, 470, 1067, 520).
            int x = (int) width - size - (int) (width * 8 / 640);
            int y = (int) height - size - (int) (height * 12 / 320);

            p_refreshRect = new Rect(
                    x,
                    y,
                    x + size,
                    size + y);

            // With width 1080 this gives a cell width of 115 * 1080 / 640 = 194.0625 px.
            boxW = 115 * width / 640;

            balanceH = 24 * height / 320;
            balanceX = 8 * width / 640;
            // The y comes from SharedHelpers.minusPart with the height, the grid offset 62 of 320
            // and boxW, minus half the caption height; the value and currency rows below use the
            // same form with offsets 6 and 12.
            balanceY = SharedHelpers.minusPart(height, 62.0f, 320.0f, boxW) - balanceH / 2;

            balanceValueH = 52 * height / 320;
            balanceValueX = balanceX;
            balanceValueY = SharedHelpers.minusPart(height, 6.0f, 320.0f, boxW) - balanceValueH / 2;

            currencyH = 32 * height / 320;
            // Only an initial value; the currency x is recomputed on each draw from the measured
            // width of the balance text.
            currencyX = balanceX;
            currencyY = SharedHelpers.minusPart(height, 12.0f, 320.0f, boxW) - currencyH / 2;

            WidgetUIHelper.dpToPx(6.0f, context);
            gap = WidgetUIHelper.dpToPx(2.0f, context);

            // the cells are laid out right to left, starting next to the refresh icon
            cell3X = SharedHelpers.minusPart(width, 8.0f, 640.0f, x - boxW);
            // Each cell sits one cell width plus one gap to the left of the next; with cell3X 800,
            // boxW 194.0625 and gap 4, cell2X is 601.9375 and cell1X is 403.875.
            cell2X = cell3X - boxW - gap;
            cell1X = cell2X - boxW - gap;

            lblH = 32 * height / 320;
            valH = 36 * height / 320;

            // Adding half a cell width to each left edge gives the x that the cell's label and
            // value are drawn at.
            lblXCell1 = cell1X + boxW / 2;
            lblXCell2 = cell2X + boxW / 2;
            lblXCell3 = boxW / 2 + cell3X;

            // Label row sits at half the label height plus 16 grid units; with height 540, lblH is
            // 54 and the y is 27 + 27 = 54.
            lblYCell1 = lblH / 2 + 16 * height / 320;
            valYCell1 = SharedHelpers.minusPart(height, 12.0f, 320.0f, boxW) - valH / 2;

            rowH = 24 * height / 320;
            // The first digital-service row is placed one row height below the bottom of the
            // cells, plus half a row; with height 540 and width 1080 that is 20.25 + 194.0625 +
            // 40.5 = 254.8125.
            rowYCell2 = rowH / 2 + (boxW + rowH);
        }

        // Filling the whole bitmap with the gradient wipes the previous frame, so each call starts
        // from a blank background.
        paint.setShader(lgcolor);
        canvas.drawRect(new RectF(0, 0, width, height), paint);
        // The shader is cleared so the solid colors set for the cells and text below are not
        // overridden by the gradient.
        paint.setShader(null);

        // The whole icon bitmap is scaled into the bottom-right box computed above.
        canvas.drawBitmap(
                p_digitalServices,
                p_digitalServicesRect,
                p_refreshRect,
                paint);

        paint.setColor(context.getResources().getColor(R.color.widget_border_color_data));
        // The three cells run from the top edge down to boxW - gap, each filled with its own
        // resource color.
        canvas.drawRect(cell1X, 0, cell1X + boxW, boxW - gap, paint);
        paint.setColor(context.getResources().getColor(R.color.widget_border_color_voice));
        canvas.drawRect(cell2X, 0, cell2X + boxW, boxW - gap, paint);
        paint.setColor(context.getResources().getColor(R.color.widget_border_color_sms));
        canvas.drawRect(cell3X, 0, cell3X + boxW, boxW - gap, paint);

        // While roaming, only the centered roaming title is drawn, and none of the data fields are
        // shown.
        boolean isRoaming = WidgetUtil.isNetworkRoaming(context);
        if (isRoaming) {
            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
            paint.setColor(context.getResources().getColor(R.color.widget_roaming_label_color));
            paint.setTextSize(WidgetUIHelper.dpToPx(9.0f, context));
            WidgetUIHelper.drawTextCentered(
                    canvas,
                    paint,
                    context.getString(R.string.R_roaming_status_title),
                    canvas.getWidth() / 2,
                    canvas.getHeight() / 2);
        } else {
            // Any exception while drawing the data is swallowed, and the bitmap keeps whatever was
            // drawn up to that point.
            try {
                // Without data, the widget shows only the background, the icon and the empty
                // cells.
                if (WidgetManager.widgetUtil.widgetData != null) {

                    paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                    paint.setColor(context.getResources().getColor(R.color.widget_text_color));
                    // An empty or null balance skips the caption, the amount and the currency
                    // together.
                    if(!TextUtils.isEmpty(WidgetManager.widgetUtil.widgetData.balance)) {

                        paint.setTextSize(balanceH);
                        WidgetUIHelper.drawTextCenteredVertically(
                                canvas,
                                paint,
                                "Trenutno zadu\u017eenje",
                                balanceX,
                                balanceY);

                        // Longer amounts get a smaller font so they fit the space, for example
                        // 0.84 for a seven-character amount.
                        float scaleFactor = balanceFontScale(WidgetManager.widgetUtil.widgetData.balance);

                        paint.setTextSize(balanceValueH * scaleFactor);
                        WidgetUIHelper.drawTextCenteredVertically(
                                canvas,
                                paint,
                                WidgetManager.widgetUtil.widgetData.balance,
                                balanceValueX,
                                balanceValueY);

                        if(!TextUtils.isEmpty(WidgetManager.widgetUtil.widgetData.currency)) {
                            // The currency x is measured while the paint still has the amount's
                            // text size, so this must run before the size is switched to the
                            // currency size. The trailing space leaves a gap between the amount
                            // and the currency.
                            String balance = WidgetManager.widgetUtil.widgetData.balance + " ";
                            currencyX = balanceValueX + paint.measureText(balance);
                            paint.setTextSize(currencyH * scaleFactor);
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetManager.widgetUtil.widgetData.currency,
                                    currencyX,
                                    currencyY);
                        }
                    }

                    // The data, voice and SMS entries are drawn independently, and a null entry
                    // leaves its cell blank.
                    if (WidgetManager.widgetUtil.widgetData.traffic != null) {
                        if (WidgetManager.widgetUtil.widgetData.traffic.mb != null) {
                            // The style is set again before each label and value, because the
                            // previous draw left the paint in the other style.
                            WidgetUIHelper.applyTextStyle(context, paint, "l", R.color.widget_text_color_cell, lblH);
                            WidgetUIHelper.drawTextCentered(
                                    canvas,
                                    paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.mb.label,
                                    lblXCell1,
                                    lblYCell1);
                            WidgetUIHelper.applyTextStyle(context, paint, "r", R.color.widget_text_color_value, valH);
                            WidgetUIHelper.drawTextCentered(
                                    canvas,
                                    paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.mb.val,
                                    lblXCell1,
                                    valYCell1);
                        }
                        if (WidgetManager.widgetUtil.widgetData.traffic.min != null) {
                            WidgetUIHelper.applyTextStyle(context, paint, "l", R.color.widget_text_color_cell, lblH);
                            WidgetUIHelper.drawTextCentered(
                                    canvas,
                                    paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.min.label,
                                    lblXCell2,
                                    lblYCell1);
                            WidgetUIHelper.applyTextStyle(context, paint, "r", R.color.widget_text_color_value, valH);
                            WidgetUIHelper.drawTextCentered(
                                    canvas,
                                    paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.min.val,
                                    lblXCell2,
                                    valYCell1);
                        }
                        if (WidgetManager.widgetUtil.widgetData.traffic.sms != null) {
                            WidgetUIHelper.applyTextStyle(context, paint, "l", R.color.widget_text_color_cell, lblH);
                            WidgetUIHelper.drawTextCentered(
                                    canvas,
                                    paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.sms.label,
                                    lblXCell3,
                                    lblYCell1);
                            WidgetUIHelper.applyTextStyle(context, paint, "r", R.color.widget_text_color_value, valH);
                            WidgetUIHelper.drawTextCentered(
                                    canvas,
                                    paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.sms.val,
                                    lblXCell3,
                                    valYCell1);
                        }
                    }

                    // Up to eight digital-service rows are drawn in two columns of four. ds1 to
                    // ds4 use the right column, from cell2X to the right edge of the third cell.
                    // ds5 to ds8 use the left column, from balanceX to just left of the first
                    // cell.
                    if (WidgetManager.widgetUtil.widgetData.digitalServices != null) {

                        // One color and text size are used for all rows. The typeface switches
                        // between "r" for the value and "l" for the unit and label.
                        paint.setColor(context.getResources().getColor(R.color.widget_data_text_color));

                        paint.setTextSize(rowH);
                        DigitalServicesJSON json = WidgetManager.widgetUtil.widgetData.digitalServices;
                        // The right column's first row has three parts: the unit is drawn at the
                        // right edge of the third cell minus a gap, the value ends two gaps plus
                        // the unit's width further left, and the label starts one gap inside the
                        // second cell.
                        if (json.ds1 != null) {
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    "GB",
                                    cell3X + boxW - gap,
                                    rowYCell2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("r"));
                            // The unit's width is measured after the typeface changes to "r", so
                            // the value is offset by the width in that typeface at the current
                            // size.
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    json.ds1.val,
                                    cell3X + boxW - gap * 2 - paint.measureText("GB"),
                                    rowYCell2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetUIHelper.ellipsize(json.ds1.label),
                                    cell2X + gap,
                                    rowYCell2);
                        }
                        // Second row of the right column, 1.5 row heights below the first; with
                        // rowH 40.5 that is about 60.75 px lower.
                        if (json.ds2 != null) {
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    "GB",
                                    cell3X + boxW - gap,
                                    rowYCell2 + 3 * rowH / 2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("r"));
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    json.ds2.val,
                                    cell3X + boxW - gap * 2 - paint.measureText("GB"),
                                    rowYCell2 + 3 * rowH / 2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetUIHelper.ellipsize(json.ds2.label),
                                    cell2X + gap,
                                    rowYCell2 + 3 * rowH / 2);
                        }
                        // Third row of the right column, 3 row heights below the first.
                        if (json.ds3 != null) {
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    "GB",
                                    cell3X + boxW - gap,
                                    rowYCell2 + 3 * rowH,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("r"));
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    json.ds3.val,
                                    cell3X + boxW - gap * 2 - paint.measureText("GB"),
                                    rowYCell2 + 3 * rowH,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetUIHelper.ellipsize(json.ds3.label),
                                    cell2X + gap,
                                    rowYCell2 + 3 * rowH);
                        }
                        // Fourth row of the right column, 4.5 row heights below the first.
                        if (json.ds4 != null) {
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    "GB",
                                    cell3X + boxW - gap,
                                    rowYCell2 + 4 * rowH + rowH / 2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("r"));
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    json.ds4.val,
                                    cell3X + boxW - gap * 2 - paint.measureText("GB"),
                                    rowYCell2 + 4 * rowH + rowH / 2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetUIHelper.ellipsize(json.ds4.label),
                                    cell2X + gap,
                                    rowYCell2 + 4 * rowH + rowH / 2);
                        }
                        // The left column repeats the same row pattern, but the unit is drawn at
                        // cell1X - gap and the label starts at balanceX.
                        if (json.ds5 != null) {
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    "GB",
                                    cell1X - gap,
                                    rowYCell2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("r"));
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    json.ds5.val,
                                    cell1X - gap * 2 - paint.measureText("GB"),
                                    rowYCell2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetUIHelper.ellipsize(json.ds5.label),
                                    balanceX,
                                    rowYCell2);
                        }
                        // Second row of the left column, 1.5 row heights below the first.
                        if (json.ds6 != null) {
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    "GB",
                                    cell1X - gap,
                                    rowYCell2 + 3 * rowH / 2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("r"));
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    json.ds6.val,
                                    cell1X - gap * 2 - paint.measureText("GB"),
                                    rowYCell2 + 3 * rowH / 2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetUIHelper.ellipsize(json.ds6.label),
                                    balanceX,
                                    rowYCell2 + 3 * rowH / 2);
                        }
                        // Third row of the left column, 3 row heights below the first.
                        if (json.ds7 != null) {
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    "GB",
                                    cell1X - gap,
                                    rowYCell2 + 3 * rowH,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("r"));
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    json.ds7.val,
                                    cell1X - gap * 2 - paint.measureText("GB"),
                                    rowYCell2 + 3 * rowH,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetUIHelper.ellipsize(json.ds7.label),
                                    balanceX,
                                    rowYCell2 + 3 * rowH);
                        }
                        // Fourth row of the left column, 4.5 row heights below the first.
                        if (json.ds8 != null) {
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    "GB",
                                    cell1X - gap,
                                    rowYCell2 + 4 * rowH + rowH / 2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("r"));
                            WidgetUIHelper.drawTextFitted(
                                    canvas,
                                    paint,
                                    json.ds8.val,
                                    cell1X - gap * 2 - paint.measureText("GB"),
                                    rowYCell2 + 4 * rowH + rowH / 2,
                                    boxW);
                            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                            WidgetUIHelper.drawTextCenteredVertically(
                                    canvas,
                                    paint,
                                    WidgetUIHelper.ellipsize(json.ds8.label),
                                    balanceX,
                                    rowYCell2 + 4 * rowH + rowH / 2);
                        }
                    }
                }
            } catch (Exception e) {
                // drawing errors leave the widget with whatever was already drawn
            }
        }
    }

    /**
     * Picks a font scale from the string length: up to 6 characters gives 0.95, 7 gives 0.84 and 8
     * or more gives 0.77. "123.45" gives 0.95 and "1234.567" gives 0.77. The string must not be
     * null; prepareCanvas only calls this after checking that the balance is non-empty.
     */
    public static float balanceFontScale(String balance) {
        if(balance.length() <= 6) {
            return 0.95f;
        } else if(balance.length() <= 7) {
            return 0.84f;
        } else {
            return 0.77f;
        }
    }

    /**
     * Redraws the shared bitmap and applies one RemoteViews built from it to every instance of
     * this provider.
     */
    public static void updateWidget(Context context) {
        ComponentName thisWidget = new ComponentName(context, Widget42.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] allWidgetIds = manager.getAppWidgetIds(thisWidget);

        // The bitmap has to be repainted before it is attached to the views.
        prepareCanvas(context);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget4x2);

        // The progress view starts hidden, so it stays hidden in the roaming case, where the
        // branch below is skipped.
        views.setImageViewBitmap(R.id.background_id, bitmap);
        views.setViewVisibility(R.id.progress_id, View.GONE);

        // The refresh button sends a broadcast back to this provider with the action that
        // onReceive handles. It is set up here so it also works while roaming.
        Intent clickRefresh = new Intent(context, Widget42.class);
        clickRefresh.setAction("me.cyverix.mneselfcare.action.REFRESH_CLICK");
        PendingIntent clickRefreshPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                clickRefresh,
                PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.btn_refresh_id, clickRefreshPendingIntent);

        // Outside roaming, the progress view follows WidgetManager.isFetching(), and tapping the
        // bitmap opens MEMainActivity.
        if(!WidgetUtil.isNetworkRoaming(context)) {
            if(WidgetManager.isFetching()) {
                views.setViewVisibility(R.id.progress_id, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.progress_id, View.GONE);
            }

            Intent clickLaunchApp = new Intent(context, MEMainActivity.class);
            PendingIntent clickPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    clickLaunchApp,
                    PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.background_id, clickPendingIntent);

            Intent clickRefresh2 = new Intent(context, Widget42.class);
            clickRefresh2.setAction("me.cyverix.mneselfcare.action.REFRESH_CLICK");
            PendingIntent clickRefreshPendingIntent2 = PendingIntent.getBroadcast(
                    context,
                    0,
                    clickRefresh2,
                    PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.btn_refresh_id, clickRefreshPendingIntent2);
        }

        // The same views object is applied to every instance, so all of them show identical
        // content.
        for (int appWidgetId : allWidgetIds) {
            manager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * super.onReceive runs first so that the standard widget broadcasts still reach onUpdate and
     * onDeleted. Then unlocking the screen refreshes with false, and a refresh-button tap
     * refreshes with true.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_USER_PRESENT)) {
            WidgetManager.refreshWidgets(context, false);
        } else if (intent.getAction().equals("me.cyverix.mneselfcare.action.REFRESH_CLICK")) {
            WidgetManager.refreshWidgets(context, true);
        }
    }

    /**
     * Asks WidgetManager for a refresh, then redraws at once from whatever data is already held,
     * so a new instance doesn't appear blank.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        super.onUpdate(context, manager, widgetIds);

        WidgetManager.refreshWidgets(context, false);

        updateWidget(context);
    }

    /**
     * WidgetManager.scheduleUpdates runs before the base handling whenever instances are removed.
     */
    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        WidgetManager.scheduleUpdates(context);
        super.onDeleted(context, appWidgetIds);
    }
}
