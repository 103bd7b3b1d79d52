package com.evdaro.app.ui.login;

import android.app.KeyguardManager;

import a.g.f.a.a_2;
import a.g.i.b_2;

import com.evdaro.app.util.AppLogger;

import kotlin.i0.d.k;

/**
 * A helper used to authenticate the user with fingerprint.
 */
public final class BiometricAuthHelper extends a_2.b_2 {

	/**
	 * A callback interface used to handle the biometrics scan completion.
	 */
	public interface BiometricCallback {

		void onSuccess();

		void onFailure();

		void onHelp(String helpString);

		void onError(String errString);
	}


	private final a_2 fingerprintManager;
	private final KeyguardManager keyguardManager;

	/**
	 * May stay null. Every result handler checks it, so results are dropped until setCallback is
	 * called.
	 */
	private BiometricCallback callback;
	private b_2 cancellationSignal;


	public BiometricAuthHelper(a_2 fingerprintManager, KeyguardManager keyguardManager) {
		k.e(fingerprintManager, "fingerprintManager");
		k.e(keyguardManager, "keyguardManager");
		this.fingerprintManager = fingerprintManager;
		this.keyguardManager = keyguardManager;
	}


	/**
	 * Checks if the authentication can be performed.
	 *
	 * @return {@code true} if the authentication can be performed, {@code false} otherwise.
	 */
	public boolean canAuthenticate() {
		return keyguardManager.isKeyguardSecure()
				&& fingerprintManager.e()
				&& fingerprintManager.d();
	}

	public void setCallback(BiometricCallback callback) {
		k.e(callback, "callback");
		this.callback = callback;
	}

	/**
	 * Starts the authentication process.
	 */
	public void startAuthentication() {
		// Returns quietly when authentication is not possible; the callback is not told.
		if (!canAuthenticate()) return;
		// Each attempt gets a new signal, so cancelAuthentication affects only the latest attempt.
		cancellationSignal = new b_2();
		fingerprintManager.a(null, 0, cancellationSignal, this, null);
	}

	public void cancelAuthentication() {
		if (cancellationSignal != null) {
			cancellationSignal.a();
		}
		// Cleared even when already null, so repeated cancel calls do nothing harmful.
		cancellationSignal = null;
	}


	/**
	 * Skipping code 5 means a cancellation, including one from cancelAuthentication, never reaches
	 * onError.
	 */
	@Override
	public void a(int errMsgId, CharSequence errString) {
		AppLogger.logDebug("Biometrics", "onAuthenticationError=" + errString);
		// error code 5: the authentication was canceled
		if (errMsgId != 5) {
			if (callback != null) {
				callback.onError(String.valueOf(errString));
			}
		}
	}

	@Override
	public void b() {
		AppLogger.logDebug("Biometrics", "onAuthenticationFailed");
		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void c(int helpMsgId, CharSequence helpString) {
		k.e(helpString, "helpString");
		AppLogger.logDebug("Biometrics", "onAuthenticationHelp=" + helpString);
		if (callback != null) {
			callback.onHelp(helpString.toString());
		}
	}

	@Override
	public void d(a_2.c_2 result) {
		k.e(result, "result");
		AppLogger.logDebug("Biometrics", "onAuthenticationSucceeded=" + result);
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
