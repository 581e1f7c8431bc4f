/*
 * Receives the main screen's views from its caller and keeps them in named final fields for
 * MainContentView; unlike the settings binding, it inflates and looks up nothing itself. getRoot
 * recovers the root layout by stepping up from the refresh layout.
 */
package me.cyverix.mneselfcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The main screen's views, named by what MainContentView does with them; the constructor takes
 * them in layout order.
 */
public final class MainContentViewLayoutBinding implements ViewBinding {
    public final TextView adminText;
    public final ImageView businessButton;
    public final LinearLayout toolbarLayout;
    public final ImageView notificationButton;
    public final ImageView navigationButton;
    public final View numberLine;
    public final ImageView logoImageView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConstraintLayout numbersLayout;
    public final TextView unreadBadge;
    public final ImageView numbersArrow;
    public final ImageView arrowImage;
    public final TextView numberTitleText;
    public final TextView msisdnText;
    public final RecyclerView recyclerView;
    public final View sheetOverlay;
    public final ConstraintLayout topLayout;

    /**
     * Each argument goes to the field at the same position, except the twelfth, signalImage, which
     * fills both numbersArrow and arrowImage, so 17 arguments fill 18 fields.
     */
    public MainContentViewLayoutBinding(TextView appName, ImageView headerLogo, LinearLayout bottomNavigationBar, ImageView btnNotification, ImageView btnChat, View fourthBottomBorder, ImageView logoImageView, ProgressBar progressBar, SwipeRefreshLayout refreshLayout, ConstraintLayout msisdnContainer, TextView numbers, ImageView signalImage, TextView signMsisdn, TextView switchMsisdn, RecyclerView recyclerView, View segmentCellContainer, ConstraintLayout switchNewNumber) {
        this.adminText = appName;
        this.businessButton = headerLogo;
        this.toolbarLayout = bottomNavigationBar;
        this.notificationButton = btnNotification;
        this.navigationButton = btnChat;
        this.numberLine = fourthBottomBorder;
        this.logoImageView = logoImageView;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = refreshLayout;
        this.numbersLayout = msisdnContainer;
        this.unreadBadge = numbers;
        this.numbersArrow = signalImage;
        // numbersArrow and arrowImage refer to the same ImageView, so setting an image or
        // visibility through either one changes what both show.
        this.arrowImage = signalImage;
        this.numberTitleText = signMsisdn;
        this.msisdnText = switchMsisdn;
        this.recyclerView = recyclerView;
        this.sheetOverlay = segmentCellContainer;
        this.topLayout = switchNewNumber;
    }

    /**
     * The refresh layout sits directly in the root layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        // getParent is null until the refresh layout has been added to a parent, so this returns
        // null then; a parent that is not a ConstraintLayout makes the cast throw
        // ClassCastException.
        return (ConstraintLayout) this.swipeRefreshLayout.getParent();
    }
}
