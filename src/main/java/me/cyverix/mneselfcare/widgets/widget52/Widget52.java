/*
 * Draws a home-screen widget into one bitmap and pushes that bitmap to every placed instance of
 * this provider. initResources sizes the bitmap once from the display width at a 720:320 aspect
 * and stores nearly all layout coordinates in static fields. On each call it repaints the
 * background, logo, menu icon and three coloured tiles, then shows either a roaming message or the
 * balance, traffic and digital-service rows read from WidgetManager.widgetUtil.widgetData.
 * updateWidget calls initResources, wraps the bitmap in RemoteViews with click intents and the
 * progress-indicator state, and applies it to all widget ids. The provider callbacks ask
 * WidgetManager to refresh, and onUpdate also redraws at once.
 */
package me.cyverix.mneselfcare.widgets.widget52;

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
import me.cyverix.mneselfcare.widgets.jsondata.TrafficJSON;
import me.cyverix.mneselfcare.widgets.util.WidgetFontHelper;
import me.cyverix.mneselfcare.widgets.util.WidgetUIHelper;
import me.cyverix.mneselfcare.widgets.util.WidgetUtil;

/**
 * Widget52 - draws balance, traffic columns (MB, MIN, SMS) and digital services onto a bitmap
 */
public class Widget52 extends AppWidgetProvider {

    // Static resources for optimization
    public static Bitmap bitmap;
    /**
     * Wraps the shared bitmap, so every draw writes into that single image, which all widget
     * instances display.
     */
    public static Canvas canvas;
    public static Paint paint;
    /**
     * Both sizes are in pixels and are fixed when initResources first runs.
     */
    public static float screenWidth;
    public static float widgetHeight;
    public static LinearGradient backgroundGradient;
    public static Bitmap logoBitmap;
    public static Rect logoSrcRect;
    public static Rect logoDestRect;
    public static Bitmap iconBitmap;
    public static Rect iconSrcRect;
    public static Rect iconDestRect;
    /**
     * These are left edges of the tiles in pixels, and leftColumnX is the left margin for the
     * balance and the left label block.
     */
    public static float columnWidth, leftColumnX, smsColumnX, minColumnX, mbColumnX;
    public static float columnGap;
    public static float titleTextSize, balanceTextSize, currencyTextSize;
    public static float titleY, balanceY, currencyY, balanceX, currencyX;
    public static float labelTextSize, valueTextSize, labelY, valueY;
    public static float dsTextSize, dsBaseY;
    /**
     * Horizontal centres of the three tiles, used to centre each traffic label and value.
     */
    public static float mbCenterX, minCenterX, smsCenterX;

    /**
     * Both initialises and repaints. The first call builds the bitmap and geometry, and every call
     * redraws the whole canvas from the current widget data and roaming state.
     */
    public static void initResources(Context context) {
        // A null bitmap doubles as the init flag, so the geometry is computed once and keeps its
        // first measured sizes while these static fields live.
        if (bitmap == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            // Keeps the 720:320 design ratio; for example a 1080 px wide display gives a height of
            // 1080 * 320 / 720 = 480 px.
            widgetHeight = screenWidth * 320 / 720;

            // The float sizes are truncated to whole pixels for the bitmap, so a fractional height
            // is dropped.
            bitmap = Bitmap.createBitmap((int) screenWidth, (int) widgetHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            WidgetFontHelper.loadFonts(context);

            // Vertical gradient from the top edge to the bottom edge; CLAMP repeats the end
            // colours if anything is drawn beyond that span.
            backgroundGradient = new LinearGradient(0, 0, 0, widgetHeight,
                    Color.parseColor("#0c1127"),
                    Color.parseColor("#064c7c"),
                    Shader.TileMode.CLAMP);

            logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
            logoSrcRect = new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
            // Scales the square logo with the height, so at 480 px height it is 480 * 68 / 320 =
            // 102 px, placed at the top-left corner.
            int logoBaseSize = (int) (widgetHeight * 68 / 320);
            logoDestRect = new Rect(0, 0, logoBaseSize, logoBaseSize);

            iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu);
            iconSrcRect = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
            int iconBaseSize = (int) (widgetHeight * 30 / 320);
            int iconRightMargin = (int) (screenWidth * 8 / 720);
            int iconBottomMargin = (int) (widgetHeight * 12 / 320);
            int iconRight = (int) screenWidth - iconRightMargin;
            int iconBottom = (int) widgetHeight - iconBottomMargin;
            // At 1080 x 480 the icon is 45 px square, with margins of 12 px right and 18 px
            // bottom, giving the rect (1023, 417, 1068, 462).
            iconDestRect = new Rect(iconRight - iconBaseSize, iconBottom - iconBaseSize,
                    iconRight, iconBottom);

            // 3 columns: MB, MIN, SMS
            columnWidth = screenWidth * 115 / 720;
            // At 1080 px width a tile is 1080 * 115 / 720 = 172.5 px wide and the left margin is
            // 150 px.
            leftColumnX = screenWidth * 100 / 720;
            titleTextSize = widgetHeight * 24 / 320;
            titleY = SharedHelpers.minusPart(widgetHeight, 62, 320, columnWidth) - titleTextSize / 2f;
            balanceTextSize = widgetHeight * 52 / 320;
            balanceX = leftColumnX;
            // The balance starts at the same left margin as the title, so both text lines line up
            // on the left.
            balanceY = SharedHelpers.minusPart(widgetHeight, 6, 320, columnWidth) - balanceTextSize / 2f;
            currencyTextSize = widgetHeight * 32 / 320;
            currencyX = leftColumnX;
            currencyY = SharedHelpers.minusPart(widgetHeight, 12, 320, columnWidth) - currencyTextSize / 2f;

            // Columns are placed right to left, starting next to the menu icon
            WidgetUIHelper.dpToPx(6, context);
            // One 2 dp gap separates the tiles, shortens each tile's height and pads the
            // digital-service text.
            columnGap = WidgetUIHelper.dpToPx(2, context);
            // Derived from iconDestRect.left, so the icon rect must be computed before this line.
            smsColumnX = SharedHelpers.minusPart(screenWidth, 8, 720, iconDestRect.left - columnWidth); // SMS: first
            // Each further tile steps left by one tile width plus one gap, so MIN ends one gap
            // before SMS begins.
            minColumnX = smsColumnX - columnWidth - columnGap; // MIN: second
            mbColumnX = minColumnX - columnWidth - columnGap; // MB: third
            labelTextSize = widgetHeight * 32 / 320;
            valueTextSize = widgetHeight * 36 / 320;
            mbCenterX = mbColumnX + (columnWidth / 2);
            minCenterX = minColumnX + (columnWidth / 2);
            smsCenterX = smsColumnX + (columnWidth / 2);
            // At 480 px height the labels sit at 480 * 16 / 320 + 48 / 2 = 24 + 24 = 48 px from
            // the top.
            labelY = widgetHeight * 16 / 320 + labelTextSize / 2;
            valueY = SharedHelpers.minusPart(widgetHeight, 12, 320, columnWidth) - valueTextSize / 2f;

            dsTextSize = widgetHeight * 24 / 320;
            // The first row sits just below the tiles. At 1080 x 480 this is 172.5 + 36 + 18 =
            // 226.5 px, and later rows add 1.5, 3 and 4.5 text sizes, giving 280.5, 334.5 and
            // 388.5 px.
            dsBaseY = columnWidth + dsTextSize + dsTextSize / 2;
        }

        // 1. Background
        paint.setShader(backgroundGradient);
        // Both gradient colours are opaque and the rect covers the full canvas, so this wipes the
        // previous frame; it must stay the first draw.
        canvas.drawRect(new RectF(0, 0, screenWidth, widgetHeight), paint);
        // A shader on a Paint overrides its colour, so without clearing it the tiles and text
        // would be painted with the gradient.
        paint.setShader(null);

        // 2. Logo (left)
        canvas.drawBitmap(logoBitmap, logoSrcRect, logoDestRect, paint);

        // 3. Menu icon (right)
        canvas.drawBitmap(iconBitmap, iconSrcRect, iconDestRect, paint);

        // 4. Column backgrounds: MB, MIN, SMS
        paint.setColor(context.getResources().getColor(R.color.widget52_column_mb));
        // Each tile runs from the top edge down to one gap short of its width, so at 1080 px width
        // it is 172.5 px wide and 172.5 − gap px tall.
        canvas.drawRect(mbColumnX, 0, mbColumnX + columnWidth, columnWidth - columnGap, paint);

        paint.setColor(context.getResources().getColor(R.color.widget52_column_min));
        canvas.drawRect(minColumnX, 0, minColumnX + columnWidth, columnWidth - columnGap, paint);

        paint.setColor(context.getResources().getColor(R.color.widget52_column_sms));
        canvas.drawRect(smsColumnX, 0, smsColumnX + columnWidth, columnWidth - columnGap, paint);

        // CHECK IF NETWORK ROAMING - Show roaming message instead of data
        boolean isRoaming = WidgetUtil.isNetworkRoaming(context);

        // Returns after the static parts are drawn, so the logo, icon and empty tiles stay visible
        // behind the message.
        if (isRoaming) {
            // Show roaming message in center of canvas
            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
            paint.setColor(context.getResources().getColor(R.color.widget52_text_label));
            // This size comes from dp rather than from widgetHeight, so it does not follow the
            // bitmap's scale.
            paint.setTextSize(WidgetUIHelper.dpToPx(9, context));
            WidgetUIHelper.drawTextCentered(canvas, paint, context.getString(R.string.roaming_message),
                    canvas.getWidth() / 2, canvas.getHeight() / 2);
            return;
        }

        // 5. Draw widget data
        try {
            // With no data, only the background, logo, icon and tiles appear.
            if (WidgetManager.widgetUtil.widgetData != null) {

                paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                paint.setColor(context.getResources().getColor(R.color.widget52_text_balance));

                // Balance and currency
                if (!TextUtils.isEmpty(WidgetManager.widgetUtil.widgetData.balance)) {
                    paint.setTextSize(titleTextSize);
                    WidgetUIHelper.drawTextCenteredVertically(canvas, paint, "Trenutno zaduženje", leftColumnX, titleY);

                    float bScale = balanceScale(WidgetManager.widgetUtil.widgetData.balance);

                    paint.setTextSize(balanceTextSize * bScale);
                    WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetManager.widgetUtil.widgetData.balance, balanceX, balanceY);

                    if (!TextUtils.isEmpty(WidgetManager.widgetUtil.widgetData.currency)) {
                        // Measured while the paint still holds the scaled balance size, so the
                        // currency starts one space's width after the balance text. This
                        // overwrites the static currencyX on every draw.
                        currencyX = balanceX + paint.measureText(WidgetManager.widgetUtil.widgetData.balance + " ");
                        paint.setTextSize(currencyTextSize * bScale);
                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetManager.widgetUtil.widgetData.currency, currencyX, currencyY);
                    }
                }

                // Traffic: MB, MIN and SMS columns
                TrafficJSON traffic = WidgetManager.widgetUtil.widgetData.traffic;
                // Each of the three entries is optional on its own, and a missing one leaves its
                // tile with no text.
                if (traffic != null) {
                    if (traffic.mb != null) {
                        // Style is reapplied before both the label and the value because they use
                        // different typeface keys, colours and sizes on the one shared paint.
                        WidgetUIHelper.applyTextStyle(context, paint, "l", R.color.widget52_text_traffic_label, labelTextSize);
                        WidgetUIHelper.drawTextCentered(canvas, paint, traffic.mb.label, mbCenterX, labelY);

                        WidgetUIHelper.applyTextStyle(context, paint, "r", R.color.widget52_text_value, valueTextSize);
                        WidgetUIHelper.drawTextCentered(canvas, paint, traffic.mb.val, mbCenterX, valueY);
                    }
                    if (traffic.min != null) {
                        WidgetUIHelper.applyTextStyle(context, paint, "l", R.color.widget52_text_traffic_label, labelTextSize);
                        WidgetUIHelper.drawTextCentered(canvas, paint, traffic.min.label, minCenterX, labelY);

                        WidgetUIHelper.applyTextStyle(context, paint, "r", R.color.widget52_text_value, valueTextSize);
                        WidgetUIHelper.drawTextCentered(canvas, paint, traffic.min.val, minCenterX, valueY);
                    }
                    if (traffic.sms != null) {
                        WidgetUIHelper.applyTextStyle(context, paint, "l", R.color.widget52_text_traffic_label, labelTextSize);
                        WidgetUIHelper.drawTextCentered(canvas, paint, traffic.sms.label, smsCenterX, labelY);

                        WidgetUIHelper.applyTextStyle(context, paint, "r", R.color.widget52_text_value, valueTextSize);
                        WidgetUIHelper.drawTextCentered(canvas, paint, traffic.sms.val, smsCenterX, valueY);
                    }
                }

                // Digital services below the columns
                if (WidgetManager.widgetUtil.widgetData.digitalServices != null) {
                    // Size and colour are set once for all eight rows, and only the typeface is
                    // switched inside each row.
                    paint.setTextSize(dsTextSize);
                    paint.setColor(context.getResources().getColor(R.color.widget52_text_ds_label));

                    DigitalServicesJSON ds = WidgetManager.widgetUtil.widgetData.digitalServices;

                    // DS1 - DS4: values right-aligned in the SMS column, labels from the MIN column
                    if (ds.ds1 != null) {
                        // The unit is drawn first, anchored one gap inside the SMS tile's right
                        // edge, with the tile width passed as the limit.
                        WidgetUIHelper.drawTextFitted(canvas, paint, "GB", smsColumnX + columnWidth - columnGap, dsBaseY, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("r"));

                        // The value is pulled left by a second gap plus the measured width of
                        // "GB", which is measured after the typeface switch on the line before.
                        WidgetUIHelper.drawTextFitted(canvas, paint, ds.ds1.val,
                                smsColumnX + columnWidth - 2 * columnGap - paint.measureText("GB"), dsBaseY, columnWidth);

                        // Restores the "l" typeface so this label and the next row's unit use it.
                        paint.setTypeface(WidgetFontHelper.getTypeface("l"));

                        // Labels in this group start one gap inside the MIN tile's left edge.
                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetUIHelper.ellipsize(ds.ds1.label), minColumnX + columnGap, dsBaseY);
                    }

                    // DS2
                    if (ds.ds2 != null) {
                        // The second row sits 1.5 text sizes below the first, so 54 px lower at
                        // 480 px height.
                        WidgetUIHelper.drawTextFitted(canvas, paint, "GB", smsColumnX + columnWidth - columnGap, dsBaseY + 3f / 2f * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("r"));

                        WidgetUIHelper.drawTextFitted(canvas, paint, ds.ds2.val,
                                smsColumnX + columnWidth - 2 * columnGap - paint.measureText("GB"), dsBaseY + 3f / 2f * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("l"));

                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetUIHelper.ellipsize(ds.ds2.label),
                                minColumnX + columnGap, dsBaseY + 3f / 2f * dsTextSize);
                    }

                    // DS3
                    if (ds.ds3 != null) {
                        WidgetUIHelper.drawTextFitted(canvas, paint, "GB", smsColumnX + columnWidth - columnGap, dsBaseY + 3f * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("r"));

                        WidgetUIHelper.drawTextFitted(canvas, paint, ds.ds3.val,
                                smsColumnX + columnWidth - 2 * columnGap - paint.measureText("GB"), dsBaseY + 3f * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("l"));

                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetUIHelper.ellipsize(ds.ds3.label),
                                minColumnX + columnGap, dsBaseY + 3f * dsTextSize);
                    }

                    // DS4
                    if (ds.ds4 != null) {
                        // The fourth row is 4.5 text sizes below the first, which is 226.5 + 162 =
                        // 388.5 px at 1080 x 480.
                        WidgetUIHelper.drawTextFitted(canvas, paint, "GB", smsColumnX + columnWidth - columnGap, dsBaseY + 4f * dsTextSize + 1f / 2 * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("r"));

                        WidgetUIHelper.drawTextFitted(canvas, paint, ds.ds4.val,
                                smsColumnX + columnWidth - 2 * columnGap - paint.measureText("GB"), dsBaseY + 4f * dsTextSize + 1f / 2 * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("l"));

                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetUIHelper.ellipsize(ds.ds4.label),
                                minColumnX + columnGap, dsBaseY + 4f * dsTextSize + 1f / 2 * dsTextSize);
                    }

                    // DS5 - DS8: values right-aligned before the MB column, labels from the left column
                    if (ds.ds5 != null) {
                        // Rows five to eight mirror rows one to four: the unit ends one gap left
                        // of the MB tile, and the labels start at the left margin.
                        WidgetUIHelper.drawTextFitted(canvas, paint, "GB", mbColumnX - columnGap, dsBaseY, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("r"));

                        WidgetUIHelper.drawTextFitted(canvas, paint, ds.ds5.val,
                                mbColumnX - 2 * columnGap - paint.measureText("GB"), dsBaseY, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("l"));

                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetUIHelper.ellipsize(ds.ds5.label), leftColumnX, dsBaseY);
                    }

                    // DS6
                    if (ds.ds6 != null) {
                        WidgetUIHelper.drawTextFitted(canvas, paint, "GB", mbColumnX - columnGap, dsBaseY + 3f / 2f * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("r"));

                        WidgetUIHelper.drawTextFitted(canvas, paint, ds.ds6.val,
                                mbColumnX - 2 * columnGap - paint.measureText("GB"), dsBaseY + 3f / 2f * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("l"));

                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetUIHelper.ellipsize(ds.ds6.label), leftColumnX, dsBaseY + 3f / 2f * dsTextSize);
                    }

                    // DS7
                    if (ds.ds7 != null) {
                        WidgetUIHelper.drawTextFitted(canvas, paint, "GB", mbColumnX - columnGap, dsBaseY + 3f * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("r"));

                        WidgetUIHelper.drawTextFitted(canvas, paint, ds.ds7.val,
                                mbColumnX - 2 * columnGap - paint.measureText("GB"), dsBaseY + 3f * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("l"));

                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetUIHelper.ellipsize(ds.ds7.label), leftColumnX, dsBaseY + 3f * dsTextSize);
                    }

                    // DS8
                    if (ds.ds8 != null) {
                        WidgetUIHelper.drawTextFitted(canvas, paint, "GB", mbColumnX - columnGap, dsBaseY + 4f * dsTextSize + 1f / 2 * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("r"));

                        WidgetUIHelper.drawTextFitted(canvas, paint, ds.ds8.val,
                                mbColumnX - 2 * columnGap - paint.measureText("GB"), dsBaseY + 4f * dsTextSize + 1f / 2 * dsTextSize, columnWidth);

                        paint.setTypeface(WidgetFontHelper.getTypeface("l"));

                        WidgetUIHelper.drawTextCenteredVertically(canvas, paint, WidgetUIHelper.ellipsize(ds.ds8.label), leftColumnX, dsBaseY + 4f * dsTextSize + 1f / 2 * dsTextSize);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calculate balance scale based on string length
     * 0-6 chars: 0.95 scale
     * 7 chars: 0.8 scale
     * 8+ chars: 0.75 scale
     */
    public static float balanceScale(String str) {
        // The argument must not be null. For example, "123.45" has 6 characters and keeps 0.95, so
        // at 1080 px width the balance is drawn at 78 * 0.95 = 74.1 px.
        if (str.length() <= 6) {
            // 0-6 chars: scale = 0.95
            return 0.95f;
        } else if (str.length() <= 7) {
            // 7 chars: scale = 0.8
            return 0.8f;
        } else {
            // 8+ chars: scale = 0.75
            return 0.75f;
        }
    }

    /**
     * Redraws the bitmap and pushes it, with its click and progress state, to every placed
     * instance of this provider.
     */
    public static void updateWidget(Context context) {
        ComponentName componentName = new ComponentName(context, Widget52.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        // Must run before setImageViewBitmap, because bitmap is null until the first initResources
        // call, and it also repaints from the current data.
        initResources(context);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.w52_main);
        views.setImageViewBitmap(R.id.iv_w52_canvas, bitmap);
        // Hidden by default, so the roaming path, which skips the block below, never shows the
        // progress indicator.
        views.setViewVisibility(R.id.iv_widget_orange_progress, View.GONE);
        Intent refreshClick = new Intent(context, Widget52.class);
        refreshClick.setAction("me.cyverix.mneselfcare.action.REFRESH_CLICK");
        // The refresh button is wired outside the roaming check, so it stays active while roaming,
        // whereas the canvas opens the app only when not roaming.
        PendingIntent pendingRefreshClick = PendingIntent.getBroadcast(context, 0, refreshClick, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.layout_widget_refresh, pendingRefreshClick);

        // SHOW widget content if NOT roaming
        if (!WidgetUtil.isNetworkRoaming(context)) {
            if (WidgetManager.isFetching()) {
                views.setViewVisibility(R.id.iv_widget_orange_progress, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.iv_widget_orange_progress, View.GONE);
            }

            // Canvas click -> open app
            Intent openApp = new Intent(context, MEMainActivity.class);
            // Tapping the image launches MEMainActivity.
            PendingIntent pendingOpenApp = PendingIntent.getActivity(context, 0, openApp, PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.iv_w52_canvas, pendingOpenApp);

            // Refresh button click
            Intent intent = new Intent(context, Widget52.class);
            intent.setAction("me.cyverix.mneselfcare.action.REFRESH_CLICK");
            PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.layout_widget_refresh, pending);
        }

        // Every id receives the same RemoteViews and bitmap. If no instances exist, the array is
        // empty and nothing is sent, though the bitmap was still redrawn.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Requests a refresh with false, then redraws at once with whatever data is already held.
        WidgetManager.refreshWidgets(context, false);
        updateWidget(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super is called first so AppWidgetProvider still routes framework broadcasts to onUpdate
        // and onDeleted.
        super.onReceive(context, intent);
        // Unlocking the device requests a refresh with false, while the widget's own refresh
        // action passes true.
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_USER_PRESENT)) {
            WidgetManager.refreshWidgets(context, false);
        } else if (intent.getAction().equals("me.cyverix.mneselfcare.action.REFRESH_CLICK")) {
            WidgetManager.refreshWidgets(context, true);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Calls WidgetManager.scheduleUpdates when instances are removed, before the base
        // handling.
        WidgetManager.scheduleUpdates(context);
        super.onDeleted(context, appWidgetIds);
    }
}
