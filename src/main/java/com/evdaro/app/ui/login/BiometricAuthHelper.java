/*
 * Wraps fingerprint authentication and forwards its results to a single BiometricCallback.
 * startAuthentication runs only when the keyguard is secure, fingerprints are enrolled and
 * hardware is present. It creates a fresh CancellationSignal and registers this object as the
 * framework's callback. The four framework callbacks log the event and pass it on as plain strings
 * or no-argument calls. Cancellation errors are swallowed. Callback results reach the client only
 * if setCallback was called beforehand.
 */
package com.evdaro.app.ui.login;

import android.app.KeyguardManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.evdaro.app.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * A helper used to authenticate the user with fingerprint.
 */
public final class BiometricAuthHelper extends FingerprintManagerCompat.AuthenticationCallback {

	/**
	 * A callback interface used to handle the biometrics scan completion.
	 */
	public interface BiometricCallback {

		void onSuccess();

		void onFailure();

		void onHelp(String helpString);

		void onError(String errString);
	}


	private final FingerprintManagerCompat fingerprintManager;
	private final KeyguardManager keyguardManager;

	/**
	 * Stays null until setCallback is called. Every forwarding method checks it, so events before
	 * that point are only logged.
	 */
	private BiometricCallback callback;
	/**
	 * Non-null only between startAuthentication and cancelAuthentication. Each start replaces it,
	 * so cancel affects the most recent attempt.
	 */
	private CancellationSignal cancellationSignal;


	public BiometricAuthHelper(FingerprintManagerCompat fingerprintManager, KeyguardManager keyguardManager) {
		Intrinsics.checkNotNullParameter(fingerprintManager, "fingerprintManager");
		Intrinsics.checkNotNullParameter(keyguardManager, "keyguardManager");
		this.fingerprintManager = fingerprintManager;
		this.keyguardManager = keyguardManager;
	}


	/**
	 * Checks if the authentication can be performed.
	 *
	 * @return {@code true} if the authentication can be performed, {@code false} otherwise.
	 */
	public boolean canAuthenticate() {
		// The && chain stops at the first false check, so the hardware query runs only when the
		// keyguard is secure and fingerprints are enrolled.
		return keyguardManager.isKeyguardSecure()
				&& fingerprintManager.hasEnrolledFingerprints()
				&& fingerprintManager.isHardwareDetected();
	}

	public void setCallback(BiometricCallback callback) {
		Intrinsics.checkNotNullParameter(callback, "callback");
		this.callback = callback;
	}

	/**
	 * Starts the authentication process.
	 */
	public void startAuthentication() {
		// If the device cannot authenticate, this returns silently: no callback method is called
		// and no signal is created.
		if (!canAuthenticate()) return;
		cancellationSignal = new CancellationSignal();
		// Passes no crypto object, no flags and no handler, and registers this instance to receive
		// the results.
		fingerprintManager.authenticate(null, 0, cancellationSignal, this, null);
	}

	public void cancelAuthentication() {
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
		}
		// Cleared even when no signal existed, so repeated cancels do nothing.
		cancellationSignal = null;
	}


	@Override
	public void onAuthenticationError(int errMsgId, CharSequence errString) {
		AppLogger.logDebug("Biometrics", "onAuthenticationError=" + errString);
		// error code 5: the authentication was canceled
		if (errMsgId != 5) {
			if (callback != null) {
				callback.onError(String.valueOf(errString));
			}
		}
	}

	@Override
	public void onAuthenticationFailed() {
		AppLogger.logDebug("Biometrics", "onAuthenticationFailed");
		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
		Intrinsics.checkNotNullParameter(helpString, "helpString");
		AppLogger.logDebug("Biometrics", "onAuthenticationHelp=" + helpString);
		if (callback != null) {
			callback.onHelp(helpString.toString());
		}
	}

	@Override
	public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
		Intrinsics.checkNotNullParameter(result, "result");
		AppLogger.logDebug("Biometrics", "onAuthenticationSucceeded=" + result);
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
