/*
 * Calls each FormValidator rule directly with a value and one shared TextInputLayout, then reads
 * back the message the rule left on that layout. error returns an empty string when the layout has
 * no error enabled or no error text, so a passing call is checked against the empty string. The
 * static layout helper is also used by FormValidatorTest to build its fields.
 */
package com.evdaro.app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.care.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.YearMonth;

/**
 * The field rules of the sign-in, profile, payment and checkout forms: what passes, and the
 * message the field's layout shows for what does not.
 */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final FormValidator rules = new FormValidator(new ResourceHelper(context));

    /** A form field as the layouts hold it: an edit text inside its TextInputLayout. */
    static TextInputLayout layout(Context context) {
        TextInputLayout layout = new TextInputLayout(context);
        // The edit text takes the layout's context, so it shares the layout's theme, and addView
        // makes it the layout's edit text.
        layout.addView(new TextInputEditText(layout.getContext()));
        return layout;
    }

    /**
     * A single field serves every call in a test, so each error() check sees only the message left
     * by the call just before it.
     */
    private final TextInputLayout field = layout(context);

    private String error() {
        return field.isErrorEnabled() && field.getError() != null ? field.getError().toString() : "";
    }

    @Test
    public void cardNumberIsCheckedForLengthThenForItsCheckDigit() {
        // The messages show the order of the checks: a 12-digit number fails on length before any
        // check digit is tried, while a 16-digit number fails on its check digit.
        assertFalse(rules.getCreditCardValidator().invoke("424242424242", field));
        assertEquals("The card number has the wrong length.", error());
        assertFalse(rules.getCreditCardValidator().invoke("4111111111111112", field));
        assertEquals("Please enter a valid card number.", error());
        assertTrue(rules.getCreditCardValidator().invoke("4242424242424242", field));
        assertEquals("", error());
    }

    @Test
    public void expiryDatePassesThroughItsMonthAndNotAfter() {
        // The dates are built from the clock so the test holds in any month; for March 2026 the
        // format gives 03/26, which passes, while 02/26 fails.
        YearMonth now = YearMonth.now();
        YearMonth last = now.minusMonths(1);
        assertTrue(rules.getExpirationDateValidator().invoke(String.format("%02d/%02d", now.getMonthValue(), now.getYear() % 100), field));
        assertFalse(rules.getExpirationDateValidator().invoke(String.format("%02d/%02d", last.getMonthValue(), last.getYear() % 100), field));
        assertEquals("Please enter a valid expiration date.", error());
        assertFalse(rules.getExpirationDateValidator().invoke("", field));
        assertEquals("Please enter the expiration date.", error());
    }

    @Test
    public void securityCodeHasTheLengthOfTheCardsType() {
        // The required length depends on the card number passed first: for this 15-digit number
        // three digits fail with a four-digit message, while the 16-digit number accepts three.
        assertFalse(rules.getSecurityCodeValidator().invoke("371449635398431", "123", field));
        assertEquals("The security code must be 4 digits.", error());
        assertTrue(rules.getSecurityCodeValidator().invoke("4242424242424242", "123", field));
    }

    @Test
    public void amountStaysWithinBothBoundsInclusive() {
        // A dollar sign and a thousands comma are accepted, and both bounds pass exactly. 4.99 and
        // 1250.51 fall just outside, and a lone dollar sign counts as no amount.
        assertTrue(rules.getAmountRangeValidator().invoke(5.0, 1250.5, "$1,250.50", field));
        assertTrue(rules.getAmountRangeValidator().invoke(5.0, 1250.5, "5", field));
        assertFalse(rules.getAmountRangeValidator().invoke(5.0, 1250.5, "4.99", field));
        assertEquals("The amount must be at least $5.00.", error());
        assertFalse(rules.getAmountRangeValidator().invoke(5.0, 1250.5, "1250.51", field));
        assertEquals("The amount must be at most $1250.50.", error());
        assertFalse(rules.getAmountRangeValidator().invoke(5.0, 1250.5, "$", field));
        assertEquals("Please enter an amount.", error());
    }

    @Test
    public void stateIsATwoLetterStateCodeInAnyCase() {
        // Lowercase ks passes, so case is ignored; KZ has the right shape but is not a state code.
        assertTrue(rules.getStateValidator().invoke("ks", field));
        assertFalse(rules.getStateValidator().invoke("KZ", field));
        assertEquals("Please enter a valid state.", error());
    }

    @Test
    public void phoneNumberCountsItsDigitsOnly() {
        // Only digits are counted: ten digits among brackets, a space and a dash pass, while nine
        // digits fail.
        assertTrue(rules.getPhoneValidator().invoke("(913) 555-0142", field));
        assertFalse(rules.getPhoneValidator().invoke("913-555-014", field));
        assertEquals("Please enter a valid phone number.", error());
    }

    @Test
    public void forgottenUsernameIsAskedByTenDigitPhoneOrByEmail() {
        // Ten digits pass as a phone number and a full address passes as an email; nine digits
        // fail, and so does an address with no dot in its domain.
        assertTrue(rules.getPhoneOrEmailValidator().invoke("9135550142", field));
        assertTrue(rules.getPhoneOrEmailValidator().invoke("demo.user@example.com", field));
        assertFalse(rules.getPhoneOrEmailValidator().invoke("913555014", field));
        assertFalse(rules.getPhoneOrEmailValidator().invoke("demo@example", field));
    }

    @Test
    public void usernameIsSixTo33LettersDigitsDotsDashesOrUnderscores() {
        // demo1 is one character short of six, and the space makes the second value fail even
        // though it is long enough.
        assertTrue(rules.getUsernameValidator().invoke("demo_user-1.x", field));
        assertFalse(rules.getUsernameValidator().invoke("demo1", field));
        assertFalse(rules.getUsernameValidator().invoke("demo user", field));
    }

    @Test
    public void passwordNeedsAnUppercaseLetterAndADigit() {
        // Each failing value misses one requirement: the first has no uppercase letter and the
        // second no digit. Demo-20 has both but only seven characters, so a length rule applies as
        // well.
        assertTrue(rules.getPasswordValidator().invoke("Demo-2024", field));
        assertFalse(rules.getPasswordValidator().invoke("demo-2024", field));
        assertEquals("Please enter a valid password.", error());
        assertFalse(rules.getPasswordValidator().invoke("Demo-abcd", field));
        assertFalse(rules.getPasswordValidator().invoke("Demo-20", field));
    }

    @Test
    public void pinIsSixToTenCharacters() {
        // Both ends of the range are checked: five characters and eleven characters fail.
        assertTrue(rules.getPinValidator().invoke("123456", field));
        assertFalse(rules.getPinValidator().invoke("12345", field));
        assertEquals("Your PIN must be 6 to 10 digits.", error());
        assertFalse(rules.getPinValidator().invoke("12345678901", field));
    }
}
