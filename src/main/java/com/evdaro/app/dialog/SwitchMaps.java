/*
 * Lookup tables that turn enum constants into small case numbers for switch statements: each array
 * is indexed by a constant's ordinal and holds a case number for the constants that are mapped.
 */
package com.evdaro.app.dialog;

import com.evdaro.app.core.common.ErrorType;
import com.evdaro.app.ui.login.LoginPresenter.BiometricMode;

public final class SwitchMaps {
	/**
	 * Sized from values().length so that every BiometricMode has a slot; constants other than
	 * UNLOCK and ENROLL stay 0.
	 */
	public static final int[] $SwitchMap$com$sprint$app$ui$login$Authentication$Mode = new int[BiometricMode.values().length];
	public static final int[] $SwitchMap$com$sprint$app$core$common$ErrorType;

	static {
		$SwitchMap$com$sprint$app$ui$login$Authentication$Mode[BiometricMode.UNLOCK.ordinal()] = 1;
		$SwitchMap$com$sprint$app$ui$login$Authentication$Mode[BiometricMode.ENROLL.ordinal()] = 2;
		// The same scheme for ErrorType: IN_AIRPLANE_MODE, LOGIN_REQUIRED and DU_LOGIN_NOT_ALLOWED
		// map to 1, 2 and 3, and every other constant reads 0.
		$SwitchMap$com$sprint$app$core$common$ErrorType = new int[ErrorType.values().length];
		$SwitchMap$com$sprint$app$core$common$ErrorType[ErrorType.IN_AIRPLANE_MODE.ordinal()] = 1;
		$SwitchMap$com$sprint$app$core$common$ErrorType[ErrorType.LOGIN_REQUIRED.ordinal()] = 2;
		$SwitchMap$com$sprint$app$core$common$ErrorType[ErrorType.DU_LOGIN_NOT_ALLOWED.ordinal()] = 3;
	}
}
