/*
 * Handles taps on the onboarding back image by reading the MTOnboardBackNavigation that
 * OnboardContentView stored as the view's tag and submitting its submit with an empty element uri.
 */
package me.cyverix.mneselfcare.ui.onboard;

import android.view.View;

public final class OnboardBackClickListener implements View.OnClickListener {

    public final OnboardContentView view;

    public OnboardBackClickListener(OnboardContentView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        OnboardContentView onboardContentView = this.view;

        MTOnboardBackNavigation onboardBackNavigation = (MTOnboardBackNavigation) v.getTag();

        if (onboardBackNavigation != null) {
            onboardContentView.submitForm(onboardBackNavigation.submit, "");
        }
    }
}
