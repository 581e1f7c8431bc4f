/*
 * Continues a location-dependent action once the permission step is over, and in every mode it
 * finishes by running the wrapped callback with null. Mode 0 checks the coarse-location
 * permission, asks the fused location client for the last known location when that permission is
 * granted, and then requests location updates. Any other mode shows a dialog saying that sorting
 * by proximity needs location to be allowed in the device settings.
 */
package app.controller;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.datatransport.runtime.PlayServicesListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.ui.RootController;

public final class LocationPermissionStatement implements CustomStatement {
    public final int mode;
    public final RootController controller;
    public final CustomStatement callback;
    public LocationPermissionStatement(RootController rootController, CustomStatement statement, int mode) {
        this.mode = mode;
        this.controller = rootController;
        this.callback = statement;
    }

    @Override
    public final void execute(Object obj) {
        CustomStatement statement = this.callback;
        RootController rootController = this.controller;
        switch (this.mode) {
            case 0: {
                MEMainActivity mainActivity = rootController.activity;
                // Only the coarse-location permission is checked.
                boolean granted = ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(mainActivity);
                    // The listener is registered with the activity, so Play services removes it
                    // when the activity stops.
                    locationClient.getLastLocation().addOnSuccessListener(mainActivity, new PlayServicesListener(22));
                }
                // This runs whether or not the permission was granted.
                mainActivity.requestLocationUpdates();
                // The callback must not be null here or in the other branch, because it is called
                // without a check.
                statement.execute(null);
                return;
            }
            default: {
                rootController.showMessageDialog("Za sortiranje po blizini neophodno je da dozvolite lokaciju u podešavanju uređaja");
                statement.execute(null);
            }
        }
    }
}
