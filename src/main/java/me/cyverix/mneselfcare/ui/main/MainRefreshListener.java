/*
 * Handles pull-to-refresh on the main content view by stopping the spinner at once and asking the
 * root controller to show the navigation page again under "main".
 */
package me.cyverix.mneselfcare.ui.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainContentView contentView;

    public MainRefreshListener(MainContentView mainContentView) {
        this.contentView = mainContentView;
    }

    @Override
    public final void onRefresh() {
        contentView.binding.swipeRefreshLayout.setRefreshing(false);
        contentView.rootController.showView(contentView.navigationPage, "main");
    }

}
