/*
 * Play services task outcomes come in here and are routed by the kind fixed at construction.
 * onSuccess acts on kinds 22 and 23, and onFailure acts only on 24; every other kind does nothing.
 * Kind 22 writes the static FELocation coordinates that other code reads. Kind 23 hands a finished
 * retrieval to the SmsAuth in target.
 */
package com.google.android.datatransport.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.quavelia.frontengine.core.elements.common.FELocation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.cyverix.mneselfcare.auth.SmsAuth;

/**
 * Task listeners. 22: a last known location, when there is one, becomes FELocation. 23: the SMS
 * Retriever of the SmsAuth in target has started; the code in the SMS it retrieves goes to
 * setFilter, once. 24: the SMS Retriever could not start.
 */
public final class PlayServicesListener implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final Object target;

    /**
     * Leaves target null, which fits kinds 22 and 24 because neither reads it.
     */
    public PlayServicesListener(int kind) {
        this(kind, null);
    }

    public PlayServicesListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 22: {
                Location location = (Location) result;
                // A null result means no location is known, so the earlier FELocation values stay
                // as they were.
                if (location != null) {
                    FELocation.latitude = location.getLatitude();
                    FELocation.longitude = location.getLongitude();
                }
                return;
            }
            case 23: {
                SmsAuth smsAuth = (SmsAuth) this.target;
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle extras = intent.getExtras();
                        // A broadcast without extras or without a status is ignored, and the
                        // receiver stays registered for the next one.
                        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                        if (status == null) {
                            return;
                        }
                        // Unregistering here means only the first broadcast that carries a status
                        // is handled, even if that status reports a failure or timeout.
                        context.unregisterReceiver(this);
                        // The message carries the code and the app's hash; the code is its first run of digits.
                        Matcher code = Pattern.compile("\\d+").matcher(String.valueOf(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)));
                        // String.valueOf turns a missing message into "null", which has no digits,
                        // so find fails and setFilter is skipped. For example, "Code 4821 ref 77"
                        // yields "4821".
                        if (status.getStatusCode() == CommonStatusCodes.SUCCESS && code.find()) {
                            smsAuth.setFilter(code.group());
                        }
                    }
                };
                // Only senders holding SmsRetriever.SEND_PERMISSION can reach the receiver, and it
                // is exported so Play services can deliver the broadcast.
                ContextCompat.registerReceiver(smsAuth.activity, receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
                return;
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (this.kind == 24) {
            Log.w("SmsAuth", "SMS Retriever did not start", e);
        }
    }
}
