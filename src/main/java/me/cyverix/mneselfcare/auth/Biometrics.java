/*
 * Provides biometric checks for the main activity. A static method shows the system biometric
 * prompt and sends its outcome to one of three statements. getBiometricInfo reports availability
 * for the engine's biometric interface. It reads the static activity field, so that field must be
 * set before it is called. Before Android 10 availability comes from fingerprint hardware and a
 * secure lock screen; from Android 10 on it comes from the strong-biometric status check.
 */
package me.cyverix.mneselfcare.auth;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.quavelia.frontengine.core.auth.BiometricInfo;
import com.quavelia.frontengine.core.auth.FEBiometric;
import com.quavelia.frontengine.core.elements.fecontactpicker.IndexedCustomStatement;

import java.util.concurrent.Executor;

import me.cyverix.mneselfcare.MEMainActivity;

import app.controller.PopupStatement;

public class Biometrics implements FEBiometric {
    /**
     * Shared by every instance; getBiometricInfo uses it for the biometric manager, the system
     * service and the package manager.
     */
    public static MEMainActivity activity;

    /**
     * Each outcome reaches its statement with a null argument, so the error code, message and
     * authentication result are not passed on.
     */
    public static void authenticate(MEMainActivity mainActivity, IndexedCustomStatement onSucceeded, PopupStatement onFailed, PopupStatement onError) {
        // The callbacks run on the main thread, so the statements may update the UI.
        Executor executor = ContextCompat.getMainExecutor(mainActivity);
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public final void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling, including a press on the negative button, also arrives here, so
                // onError runs when the user backs out.
                onError.execute(null);
            }

            @Override
            public final void onAuthenticationFailed() {
                // Runs for each attempt that is not recognised while the prompt stays open, so
                // onFailed can run several times before success or error.
                onFailed.execute(null);
            }

            @Override
            public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                onSucceeded.execute(null);
            }
        };
        // These checks come after the callback is created but before anything is wired, so a
        // null argument throws before any prompt appears.
        if (mainActivity != null) {
            if (executor != null) {
                BiometricPrompt biometricPrompt = new BiometricPrompt(mainActivity, executor, callback);
                BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                builder.setTitle("Biometrijsko zaključavanje");
                builder.setSubtitle("Otvaranje Demo aplikacije biometrijom");
                // A prompt that allows only biometrics needs negative button text; build() throws
                // without it.
                builder.setNegativeButtonText("Odustani");
                BiometricPrompt.PromptInfo promptInfo = builder.build();
                biometricPrompt.authenticate(promptInfo);
                return;
            }
            throw new IllegalArgumentException("Executor must not be null.");
        }
        throw new IllegalArgumentException("FragmentActivity must not be null.");
    }

    @Override
    public final BiometricInfo getBiometricInfo() {
        BiometricInfo biometricInfo = new BiometricInfo();
        biometricInfo.available = false;
        BiometricManager biometricManager = BiometricManager.from(activity);
        // On older versions the biometric manager is not asked; fingerprint hardware plus a secure
        // lock screen decide availability.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                biometricInfo.available = false;
            } else if (!keyguardManager.isKeyguardSecure()) {
                biometricInfo.available = false;
            } else {
                biometricInfo.available = true;
            }
            return biometricInfo;
        }
        // Only strong biometrics count, so a device whose sensors are all weaker reports
        // biometrics as unavailable.
        int status = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // Any status other than success leaves availability false. No enrolled biometrics also
        // adds a user message asking for biometrics to be enabled in device settings.
        if (!(status == BiometricManager.BIOMETRIC_SUCCESS || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)) {
            biometricInfo.available = false;
        }
        if (status == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricInfo.available = true;
        }
        if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            biometricInfo.message = "Prvo aktivirajte biometriju u podešavanju uređaja";
        }
        ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_BIOMETRIC);
        return biometricInfo;
    }
}
