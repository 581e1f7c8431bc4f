/*
 * Draws a wide home-screen widget as one bitmap and sends it to every placed instance of a
 * provider class. The static fields are a shared drawing cache: the first renderWidget call sizes
 * the bitmap from the display width and derives every position and text size from it, and later
 * calls only redraw onto that same canvas. Content comes from WidgetManager.widgetUtil.widgetData:
 * a balance with its currency on the left and up to three traffic columns on the right. While the
 * network is roaming, a centered message replaces them. The broadcast callbacks pass refreshing to
 * WidgetManager, and onUpdate renders right after asking for a refresh.
 */
package me.cyverix.mneselfcare.widgets.widget41;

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
import android.view.View;
import android.widget.RemoteViews;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.R;
import me.cyverix.mneselfcare.widgets.WidgetManager;
import me.cyverix.mneselfcare.widgets.util.WidgetFontHelper;
import me.cyverix.mneselfcare.widgets.util.WidgetUIHelper;
import me.cyverix.mneselfcare.widgets.util.WidgetUtil;

public class Widget41 extends AppWidgetProvider {
    /**
     * A single bitmap shared by every provider that calls renderWidget; each call paints over it
     * and pushes it again.
     */
    public static Bitmap widgetBitmap;

    /**
     * All sizes and coordinates below are in bitmap pixels. They are set once, inside the null
     * check on widgetBitmap, so they keep the display width seen on the first render.
     */
    public static float widgetWidth, widgetHeight;
    public static Canvas widgetCanvas;
    public static Paint paint;
    public static LinearGradient backgroundGradient;
    public static Bitmap iconBitmap;
    public static Rect iconSrcRect, iconDestRect;

    public static float titleX, titleY, titleTextSize;
    public static float balanceX, balanceY, balanceTextSize;
    public static float currencyX, currencyY, currencyTextSize;

    public static float columnWidth, columnGap;
    public static float mbColumnX, minColumnX, smsColumnX;
    public static float mbCenterX, minCenterX, smsCenterX;
    public static float labelY, valueY;
    public static float labelTextSize, valueTextSize;

    // ── Render ────────────────────────────────────────────────────────────────

    public static void renderWidget(Context context) {
        // Renders for instances placed under this class's own component.
        renderWidget(context, Widget41.class);
    }

    // Widget21, Widget31 and Widget51 draw this same picture for their own placed instances.
    public static void renderWidget(Context context, Class<? extends Widget41> provider) {
        // Only instances registered under the given provider are updated. With none placed, the
        // bitmap is still drawn, but the loop at the end sends it nowhere.
        ComponentName thisWidget = new ComponentName(context, provider);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = manager.getAppWidgetIds(thisWidget);

        // For a 1080 px wide display, the height is 1080 * 115 / 640 = 194.06, giving a 1080 x 194
        // bitmap.
        if (widgetBitmap == null) {
            widgetWidth  = context.getResources().getDisplayMetrics().widthPixels;
            widgetHeight = widgetWidth * 115f / 640f;
            widgetBitmap = Bitmap.createBitmap(
                    (int) widgetWidth, (int) widgetHeight, Bitmap.Config.ARGB_8888);
            widgetCanvas = new Canvas(widgetBitmap);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            // Fonts are loaded before any getTypeface call in the drawing code below.
            WidgetFontHelper.loadFonts(context);

            // Background gradient
            backgroundGradient = new LinearGradient(
                    0, 0, 0, widgetHeight,
                    Color.parseColor("#0c1127"),
                    Color.parseColor("#092544"),
                    Shader.TileMode.CLAMP);

            // Icon
            iconBitmap = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.ic_xh_full_logo);
            iconSrcRect = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
            // With a 1080 x 194.06 bitmap, the icon size is 50, the right margin 13 and the bottom
            // margin 20. This gives a destination rect of (1017, 124, 1067, 174), tucked into the
            // bottom-right corner.
            int iconSize = (int) (widgetHeight * 30f / 115f);
            int iconMarginRight = (int) (widgetWidth * 8f / 640f);
            int iconMarginBottom = (int) (widgetHeight * 12f / 115f);
            int iconLeft = (int) widgetWidth - iconSize - iconMarginRight;
            int iconTop  = (int) widgetHeight - iconSize - iconMarginBottom;
            iconDestRect = new Rect(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);

            // Account section — left column
            float accountStartX = widgetWidth * 8f / 640f;

            // With a height of 194.06, text sizes work out to 40.5 for the title, 87.75 for the
            // balance and 54 for the currency.
            titleTextSize = widgetHeight * 24f / 115f;
            titleX        = accountStartX;
            titleY        = SharedHelpers.minusPart(widgetHeight, 62f, 115f, widgetHeight) - (titleTextSize / 2f);

            balanceTextSize = widgetHeight * 52f / 115f;
            balanceX        = accountStartX;
            balanceY        = SharedHelpers.minusPart(widgetHeight, 6f, 115f, widgetHeight) - (balanceTextSize / 2f);

            currencyTextSize = widgetHeight * 32f / 115f;
            currencyX        = accountStartX;
            currencyY        = SharedHelpers.minusPart(widgetHeight, 12f, 115f, widgetHeight) - (currencyTextSize / 2f);

            // Traffic columns — anchored rightward, before icon
            columnWidth = widgetHeight;
            WidgetUIHelper.dpToPx(6f, context);
            columnGap   = WidgetUIHelper.dpToPx(2f, context);

            // The SMS column sits nearest the icon. The minutes and MB columns then step left by
            // one column width plus the gap each.
            smsColumnX = SharedHelpers.minusPart(widgetWidth, 8f, 640f, iconLeft - columnWidth);
            minColumnX = smsColumnX - columnWidth - columnGap;
            mbColumnX  = minColumnX - columnWidth - columnGap;

            // Text positions
            labelTextSize = widgetHeight * 32f / 115f;
            valueTextSize = widgetHeight * 36f / 115f;

            // Labels and values are drawn centered on each column's middle.
            float half = columnWidth / 2f;
            mbCenterX  = mbColumnX  + half;
            minCenterX = minColumnX + half;
            smsCenterX = smsColumnX + half;

            // With a height of 194.06, this is 27 + 54 / 2 = 54.
            labelY = (16f * widgetHeight / 115f) + (labelTextSize / 2f);
            valueY = SharedHelpers.minusPart(widgetHeight, 12f, 115f, widgetHeight) - (valueTextSize / 2f);
        }

        // ── Background + icon ─────────────────────────────────────────────────
        paint.setShader(backgroundGradient);
        // The full-size fill wipes out the previous frame, so stale text from an earlier render
        // does not show through.
        widgetCanvas.drawRect(new RectF(0, 0, widgetWidth, widgetHeight), paint);
        // The shader must be cleared, or the column fills below would paint the gradient instead
        // of their colors.
        paint.setShader(null);

        widgetCanvas.drawBitmap(iconBitmap, iconSrcRect, iconDestRect, paint);

        // ── Column backgrounds ────────────────────────────────────────────────
        paint.setColor(context.getResources().getColor(R.color.newWidget2ColumnMb));
        // Each column stops columnGap short of the bottom edge.
        widgetCanvas.drawRect(mbColumnX, 0, mbColumnX + columnWidth, widgetHeight - columnGap, paint);
        paint.setColor(context.getResources().getColor(R.color.newWidget2ColumnMin));
        widgetCanvas.drawRect(minColumnX, 0, minColumnX + columnWidth, widgetHeight - columnGap, paint);
        paint.setColor(context.getResources().getColor(R.color.newWidget2ColumnSms));
        widgetCanvas.drawRect(smsColumnX, 0, smsColumnX + columnWidth, widgetHeight - columnGap, paint);

        // ── Content ───────────────────────────────────────────────────────────
        if (WidgetUtil.isNetworkRoaming(context)) {
            // While roaming, only the message is drawn and no account or traffic data appears.
            paint.setTypeface(WidgetFontHelper.getTypeface("l"));
            paint.setColor(context.getResources().getColor(R.color.fontNewColorWhite));
            paint.setTextSize(WidgetUIHelper.dpToPx(9f, context));
            WidgetUIHelper.drawTextCentered(widgetCanvas, paint,
                    context.getString(R.string.roaming_mode_msg),
                    widgetCanvas.getWidth() / 2, widgetCanvas.getHeight() / 2);
        } else {
            // Any exception while reading the data or drawing text is caught here, so the
            // RemoteViews update below still runs with whatever was drawn so far.
            try {
                // With no data yet, only the background, icon and empty columns are shown.
                if (WidgetManager.widgetUtil.widgetData != null) {
                    paint.setTypeface(WidgetFontHelper.getTypeface("l"));
                    paint.setColor(context.getResources().getColor(R.color.newWidget2TextBalance));

                    // Title
                    if (!TextUtils.isEmpty(WidgetManager.widgetUtil.widgetData.balance)) {
                        // The title and the currency both depend on there being a non-empty
                        // balance.
                        paint.setTextSize(titleTextSize);
                        WidgetUIHelper.drawTextCenteredVertically(widgetCanvas, paint,
                                "Trenutno zaduženje", titleX, titleY);

                        // Balance
                        String accountString = WidgetManager.widgetUtil.widgetData.balance;
                        // Longer balances are drawn smaller. A 6-character "123.45" gets 0.95 *
                        // 87.75 = 83.4 at a 1080 px width, 7 characters get 0.84, and 8 or more
                        // get 0.77. The same scale is applied to the currency.
                        float balanceScale = accountString.length() <= 6 ? 0.95f
                                : accountString.length() <= 7 ? 0.84f : 0.77f;
                        paint.setTextSize(balanceTextSize * balanceScale);
                        WidgetUIHelper.drawTextCenteredVertically(widgetCanvas, paint,
                                WidgetManager.widgetUtil.widgetData.balance, balanceX, balanceY);

                        // Currency — measure balance text to position it right after
                        if (!TextUtils.isEmpty(WidgetManager.widgetUtil.widgetData.currency)) {
                            String balanceText = WidgetManager.widgetUtil.widgetData.balance + " ";
                            // The balance is measured while the paint still has the balance text
                            // size, so the text size change on the next line must come after this.
                            currencyX = balanceX + paint.measureText(balanceText);
                            paint.setTextSize(currencyTextSize * balanceScale);
                            WidgetUIHelper.drawTextCenteredVertically(widgetCanvas, paint,
                                    WidgetManager.widgetUtil.widgetData.currency, currencyX, currencyY);
                        }
                    }

                    // Traffic
                    if (WidgetManager.widgetUtil.widgetData.traffic != null) {

                        // Each column is drawn on its own when its entry exists: the label uses
                        // the "l" typeface and the value uses "r". Absent entries leave their
                        // column empty.
                        if (WidgetManager.widgetUtil.widgetData.traffic.mb != null) {
                            WidgetUIHelper.applyTextStyle(context, paint,
                                    "l", R.color.newWidget2TextLabel, labelTextSize);
                            WidgetUIHelper.drawTextCentered(widgetCanvas, paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.mb.label,
                                    mbCenterX, labelY);

                            WidgetUIHelper.applyTextStyle(context, paint,
                                    "r", R.color.newWidget2TextValue, valueTextSize);
                            WidgetUIHelper.drawTextCentered(widgetCanvas, paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.mb.val,
                                    mbCenterX, valueY);
                        }

                        if (WidgetManager.widgetUtil.widgetData.traffic.min != null) {
                            WidgetUIHelper.applyTextStyle(context, paint,
                                    "l", R.color.newWidget2TextLabel, labelTextSize);
                            WidgetUIHelper.drawTextCentered(widgetCanvas, paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.min.label,
                                    minCenterX, labelY);

                            WidgetUIHelper.applyTextStyle(context, paint,
                                    "r", R.color.newWidget2TextValue, valueTextSize);
                            WidgetUIHelper.drawTextCentered(widgetCanvas, paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.min.val,
                                    minCenterX, valueY);
                        }

                        if (WidgetManager.widgetUtil.widgetData.traffic.sms != null) {
                            WidgetUIHelper.applyTextStyle(context, paint,
                                    "l", R.color.newWidget2TextLabel, labelTextSize);
                            WidgetUIHelper.drawTextCentered(widgetCanvas, paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.sms.label,
                                    smsCenterX, labelY);

                            WidgetUIHelper.applyTextStyle(context, paint,
                                    "r", R.color.newWidget2TextValue, valueTextSize);
                            WidgetUIHelper.drawTextCentered(widgetCanvas, paint,
                                    WidgetManager.widgetUtil.widgetData.traffic.sms.val,
                                    smsCenterX, valueY);
                        }
                    }
                }
            } catch (Exception ignored) {}
        }

        // ── RemoteViews ───────────────────────────────────────────────────────
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget41);
        // The loader is hidden by default and is shown again below only when not roaming and while
        // WidgetManager reports a fetch in progress.
        views.setImageViewBitmap(R.id.widgetImage, widgetBitmap);
        views.setViewVisibility(R.id.widgetLoaderProgress, View.GONE);

        // Refresh — always active regardless of roaming
        Intent refreshIntent = new Intent(context, Widget41.class);
        // The broadcast always targets Widget41, even when rendering for a subclass provider, so
        // refresh taps from any instance arrive in this class's onReceive.
        refreshIntent.setAction("me.cyverix.mneselfcare.action.REFRESH_CLICK");
        views.setOnClickPendingIntent(R.id.widgetBtnRefresh,
                PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE));

        // Skip tap interactions if roaming
        if (!WidgetUtil.isNetworkRoaming(context)) {

            if (WidgetManager.isFetching()) {
                views.setViewVisibility(R.id.widgetLoaderProgress, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.widgetLoaderProgress, View.GONE);
            }

            // Tapping the picture opens MEMainActivity. This is set only outside roaming.
            views.setOnClickPendingIntent(R.id.widgetImage,
                    PendingIntent.getActivity(context, 0,
                            new Intent(context, MEMainActivity.class), PendingIntent.FLAG_IMMUTABLE));

            Intent refreshIntent2 = new Intent(context, Widget41.class);
            refreshIntent2.setAction("me.cyverix.mneselfcare.action.REFRESH_CLICK");
            views.setOnClickPendingIntent(R.id.widgetBtnRefresh,
                    PendingIntent.getBroadcast(context, 0, refreshIntent2, PendingIntent.FLAG_IMMUTABLE));
        }

        // The same RemoteViews object is sent to every instance id of the provider.
        for (int id : appWidgetIds) {
            manager.updateAppWidget(id, views);
        }

    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling super first lets the base provider route standard widget broadcasts to onUpdate
        // and onDeleted before the checks below.
        super.onReceive(context, intent);

        boolean forcedByAction;
        // Only an unlock (USER_PRESENT) or a refresh tap trigger a refresh. Any other action
        // returns here after the base handling.
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_USER_PRESENT)) {
            forcedByAction = false;
        } else if (intent.getAction().equals("me.cyverix.mneselfcare.action.REFRESH_CLICK")) {
            forcedByAction = true;
        } else {
            return;
        }
        // A tap passes true to mark the refresh as forced, while an unlock passes false.
        WidgetManager.refreshWidgets(context, forcedByAction);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetId) {
        // Updates are rescheduled before the base handling runs, once instances have been removed.
        WidgetManager.scheduleUpdates(context);
        super.onDeleted(context, appWidgetId);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // A refresh is requested first. The render then uses getClass(), so a subclass repaints
        // its own placed instances with the current cached data.
        WidgetManager.refreshWidgets(context, false);
        renderWidget(context, getClass());
    }
}
