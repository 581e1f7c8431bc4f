/*
 * Gson-read content of the first onboarding navigation; OnboardContentView shows the back button
 * only if backButtonVisible is true, and a tap submits its submit.
 */
package me.cyverix.mneselfcare.ui.onboard;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.navigation.FENavigation;

public class MTOnboardBackNavigation extends FENavigation {

    @SerializedName("backButtonVisible")
    boolean backButtonVisible;

    @SerializedName("submit")
    FESubmit submit;

    @SerializedName("uri")
    public String uri;

}
