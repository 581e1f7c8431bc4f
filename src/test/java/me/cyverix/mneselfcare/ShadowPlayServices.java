package me.cyverix.mneselfcare;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services, which no test device has, for every test (robolectric.properties): a write call (startSmsRetriever) and
 * a listener (requestLocationUpdates) are accepted, a read (getLastLocation) gives the last fix. No call reaches the
 * library's own thread, whose connection attempts would go on into the next test.
 */
@Implements(GoogleApi.class)
public class ShadowPlayServices {
    static Location lastFix;

    @Implementation
    public Task doWrite(TaskApiCall call) {
        return Tasks.forResult(null);
    }

    @Implementation
    public Task doRead(TaskApiCall call) {
        return Tasks.forResult(lastFix);
    }

    @Implementation
    public Task doRegisterEventListener(RegistrationMethods methods) {
        return Tasks.forResult(null);
    }
}
