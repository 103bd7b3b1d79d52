/*
 * Builds each field with FormValidatorsTest.layout inside an app-themed context and gives every
 * edit text its own id before registering it. The first test fills two fields with bad values,
 * sends, edits them and sends twice more, so the sent counter shows exactly which sends ran. The
 * second test attaches debounced validators and a button, then lets the main looper run past the
 * debounce after each edit before it reads the button's state.
 */
package com.evdaro.app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Button;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.care.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * How a form's fields are held together: FormValidator checks all fields when the form is sent,
 * InputValidator keeps the send button enabled only while every field passes.
 */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final ResourceHelper resources = new ResourceHelper(context);

    /**
     * The cast relies on layout always adding a TextInputEditText as the layout's edit text.
     */
    private static TextInputEditText text(TextInputLayout layout) {
        return (TextInputEditText) layout.getEditText();
    }

    @Test
    public void sendingRunsOnlyWhenEveryFieldPassesAndMarksEachFailingField() {
        FormValidator form = new FormValidator(resources);
        TextInputLayout zip = FormValidatorsTest.layout(context);
        TextInputLayout state = FormValidatorsTest.layout(context);
        text(zip).setId(1);
        text(state).setId(2);
        form.addTextValidator(text(zip), form.getZipCodeValidator()).addTextValidator(text(state), form.getStateValidator());
        int[] sent = {0};
        // A four-digit zip and a state code that is not a state both fail, so the send below must
        // not run and both layouts must show an error.
        text(zip).setText("6621");
        text(state).setText("XX");
        // runIfValid takes a Kotlin function, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        form.runIfValid(() -> { sent[0]++; return kotlin.Unit.INSTANCE; });
        assertEquals(0, sent[0]);
        assertTrue(zip.isErrorEnabled());
        assertTrue(state.isErrorEnabled());
        // Editing a field takes its error away.
        text(zip).setText("66211");
        assertFalse(zip.isErrorEnabled());
        text(state).setText("KS");
        // With the extra false argument, the action does not run even though both fields now pass;
        // the count stays at zero.
        form.runIfValid(() -> { sent[0]++; return kotlin.Unit.INSTANCE; }, false);
        assertEquals(0, sent[0]);
        form.runIfValid(() -> { sent[0]++; return kotlin.Unit.INSTANCE; });
        assertEquals(1, sent[0]);
    }

    @Test
    public void theButtonIsEnabledOnlyWhileEveryFieldPasses() {
        InputValidator validator = new InputValidator(resources);
        TextInputLayout email = FormValidatorsTest.layout(context);
        TextInputLayout pin = FormValidatorsTest.layout(context);
        text(email).setId(1);
        text(pin).setId(2);
        Button save = new Button(context);
        save.setEnabled(false);
        validator.addDebouncedTextValidator(text(email), validator.getEmailValidator())
            .addDebouncedTextValidator(text(pin), validator.getPinValidator())
            .setButton(save);
        validator.updateButtonState();
        text(email).setText("demo@example.com");
        text(pin).setText("123");
        // Debounced checks run only after a delay, so the looper is idled for 1.5 seconds after
        // each edit before the button is read.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The three-digit PIN fails the six-to-ten rule, so the button stays disabled even though
        // the email passes.
        assertFalse(save.isEnabled());
        text(pin).setText("123456");
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(save.isEnabled());
    }
}
