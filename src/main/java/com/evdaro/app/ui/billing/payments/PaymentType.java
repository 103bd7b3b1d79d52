/*
 * Four constants; PaymentConfirmationData stores one, and it serializes by name.
 */
package com.evdaro.app.ui.billing.payments;

import java.io.Serializable;

public enum PaymentType implements Serializable {
    UPFRONT,
    PA,
    FDP,
    ONE_TIME;
}
