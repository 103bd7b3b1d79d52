package com.evdaro.app.validation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.resources.ResourceHelper
import org.threeten.bp.LocalDate

/**
 * FormValidator class for validating form fields and managing error handling.
 *
 * This class provides methods for adding validators for different field types,
 * running validation checks, and clearing errors from fields.
 */
class FormValidator(resourceStringManager: ResourceHelper) : FormValidators(resourceStringManager) {

    /**
     * Keyed by view id, so registering a second validator for the same field replaces the first.
     * One field therefore holds one rule.
     */
    private val validators = mutableMapOf<Int, () -> Boolean>()
    /**
     * Holds one watcher per field so that clearAll and clearErrors can detach it later.
     */
    private val watchers = mutableMapOf<EditText, TextWatcher>()

    /**
     * Adds a text change watcher to an EditText field to clear any existing error message.
     *
     * @param text The EditText field to add the watcher to.
     * @param layout The corresponding TextInputLayout of the EditText.
     */
    private fun addErrorWatcher(text: EditText, layout: TextInputLayout) {
        // The watcher clears the field's error as soon as the user edits it, after a failed
        // validation.
        watchers[text]?.let { text.removeTextChangedListener(it) }
        val watcher = ErrorClearingWatcher(layout)
        text.addTextChangedListener(watcher)
        watchers[text] = watcher
    }

    /**
     * Clears the error message from a TextInputLayout associated with an EditText field.
     *
     * @param text The EditText field for which the error needs to be cleared.
     */
    private fun clearError(text: EditText) {
        // Assumes the field sits in a wrapper whose parent is the TextInputLayout, which is how
        // TextInputLayout nests its edit text. Any other nesting makes the cast throw, and so does
        // a detached field whose parent is null.
        val layout = text.parent.parent as TextInputLayout
        layout.isErrorEnabled = false
        layout.error = ""
    }

    /**
     * Adds a range validator for a TextInputEditText field.
     *
     * @param min The first bound passed to the validation function.
     * @param max The second bound passed to the validation function.
     * @param editText The TextInputEditText field to be validated.
     * @param validationFunction The function to be executed for validation.
     * @return The current instance of FormValidator for method chaining.
     */
    fun addRangeValidator(
        min: Double,
        max: Double,
        editText: TextInputEditText,
        validationFunction: (Double, Double, String, TextInputLayout) -> Boolean
    ) = apply {
        val layout = editText.parent.parent as TextInputLayout
        addErrorWatcher(editText, layout)
        // The closure reads the field's text each time validation runs, not at registration. The
        // layout, however, is resolved once here and kept.
        validators[editText.id] = {
            validationFunction(min, max, editText.text.toString(), layout)
        }
    }

    /**
     * Adds an integer-based validator for a TextInputEditText field.
     *
     * @param min The integer value passed to the validation function.
     * @param editText The TextInputEditText field to be validated.
     * @param validationFunction The function to be executed for validation.
     * @return The current instance of FormValidator for method chaining.
     */
    fun addIntValidator(
        min: Int,
        editText: TextInputEditText,
        validationFunction: (Int, String, TextInputLayout) -> Boolean
    ) = apply {
        val layout = editText.parent.parent as TextInputLayout
        addErrorWatcher(editText, layout)
        validators[editText.id] = {
            validationFunction(min, editText.text.toString(), layout)
        }
    }

    /**
     * Adds a text validator for a TextInputEditText field.
     *
     * @param editText The TextInputEditText field to be validated.
     * @param validationFunction The function to be executed for validation.
     * @return The current instance of FormValidator for method chaining.
     */
    fun addTextValidator(
        editText: TextInputEditText,
        validationFunction: (String, TextInputLayout) -> Boolean
    ) = apply {
        val layout = editText.parent.parent as TextInputLayout
        addErrorWatcher(editText, layout)
        validators[editText.id] = {
            validationFunction(editText.text.toString(), layout)
        }
    }

    /**
     * Adds a date validator for a TextInputEditText field.
     *
     * @param date The date passed to the validation function.
     * @param editText The TextInputEditText field to be validated.
     * @param validationFunction The function to be executed for validation.
     * @return The current instance of FormValidator for method chaining.
     */
    fun addDateValidator(date: LocalDate, editText: TextInputEditText, validationFunction: (LocalDate, String, TextInputLayout) -> Boolean) = apply {
        val layout = editText.parent.parent as TextInputLayout
        addErrorWatcher(editText, layout)
        validators[editText.id] = {
            validationFunction(date, editText.text.toString(), layout)
        }
    }

    /**
     * Clears all validators and associated text change watchers.
     */
    fun clearAll() {
        // Only detaches validators and watchers. An error message already on screen stays until
        // the field is edited or cleared.
        validators.clear()
        watchers.forEach { (editText, watcher) ->
            editText.removeTextChangedListener(watcher)
        }
        watchers.clear()
    }

    /**
     * Runs the action if the validation passes.
     *
     * @param action The action to be executed if the validation passes.
     * @param additionalFlags Extra conditions that must all be true as well.
     */
    fun runIfValid(
        action: () -> Unit,
        vararg additionalFlags: Boolean
    ) {
        // The validators run before the flags are checked, so every registered field shows its
        // error even when a flag is false. With no validators and no flags, the action runs.
        if (isValid() && additionalFlags.all { it }) {
            action()
        }
    }

    /**
     * Removes the validators of the specified views.
     *
     * For EditText views, the error message is also cleared and the associated
     * text change watcher is removed.
     *
     * @param views The views whose validators and errors need to be cleared.
     */
    fun clearErrors(vararg views: View) {
        // Views without a registered validator are ignored here. Non-EditText views only lose
        // their validator, since they have no error or watcher.
        views.forEach { view ->
            validators.remove(view.id)
            if (view is EditText) {
                // Remove error messages from the EditText field.
                clearError(view)
                // Remove any associated text change watchers.
                watchers[view]?.let { watcher ->
                    view.removeTextChangedListener(watcher)
                    watchers.remove(view)
                }
            }
        }
    }

    /**
     * Checks if all registered validators pass validation.
     *
     * @return true if all validators pass, false otherwise.
     */
    fun isValid() = validators.values.map { it() }.all { it }

    /**
     * A TextWatcher implementation that clears error messages from a TextInputLayout.
     *
     * @param layout The TextInputLayout whose error should be cleared.
     */
    private class ErrorClearingWatcher(private val layout: TextInputLayout) : TextWatcher {

        /**
         * Callback method triggered before text changes.
         *
         * @param s The text sequence.
         * @param start The start index.
         * @param count The number of characters.
         * @param after The number of characters that will replace the specified range.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Callback method triggered when text changes.
         *
         * @param s The text sequence.
         * @param start The start index.
         * @param before The number of characters that are replaced or removed.
         * @param count The number of characters that are added.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Callback method triggered after text changes.
         *
         * @param editable The editable text sequence.
         */
        override fun afterTextChanged(editable: Editable?) {
            // Runs on every change, including programmatic setText, so an error shown by a
            // validator lasts only until the next edit.
            layout.error = ""
            layout.isErrorEnabled = false
        }
    }

    /** The expiry rule against a reference date, for addDateValidator. */
    fun expirationDateRule() = expirationDateWithReferenceValidator
}
