/*
 * Builds reactive form validation on RxJava streams: each registered field, checkbox or external
 * source becomes an Observable<Boolean> kept in one map, keyed by view id. updateButtonState (or
 * updateChatItems) combines every stored stream with combineLatest and pushes the result to a
 * bound button (or to chat list items). Nothing is combined until every stream has emitted at
 * least once. Callers should set the debounce and the button, then add validators, then call
 * updateButtonState. Most text rules locate the field's TextInputLayout two parents up, and that
 * cast throws if the field sits elsewhere.
 */
package com.evdaro.app.validation

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.jakewharton.rxbinding2.widget.textChanges
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.care.R
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.app.util.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * Extends FormValidators, from which it uses confirmationValidator and expirationDateValidator;
 * each add method returns this so calls can be chained.
 */
class InputValidator(private val resourceStringManager: ResourceHelper) : FormValidators(resourceStringManager) {

    /**
     * Keyed by view id, so adding a second validator for the same view replaces the first. Sources
     * from addObservableValidator use negative keys.
     */
    private val validators: MutableMap<Int, Observable<Boolean>> = mutableMapOf()
    private var button: Button? = null

    /**
     * Read when each stream is built, so a change only affects validators added afterwards.
     */
    private var debounceMillis = 1500
    /**
     * One subscription is shared by updateButtonState and updateChatItems, so starting either
     * disposes the other.
     */
    private var subscription: Disposable? = null

    /**
     * Set by markSubmitPending and cleared after the first result that reaches the subscriber.
     */
    private var submitPending = false


    /**
     * Call before updateButtonState or updateChatItems, otherwise the skip is not applied to that
     * subscription.
     */
    fun markSubmitPending(): InputValidator {
        submitPending = true
        return this
    }

    /**
     * The bound button and the pending flag are left as they are.
     */
    fun clear () {
        subscription?.dispose()
        validators.clear()
    }

    private fun hasValidator(text: TextInputEditText) : Boolean{
       return validators.containsKey(text.id)
    }

    private fun removeValidator(text: TextInputEditText) : Observable<Boolean>? {
      return validators.remove(text.id)
    }

    // Valid only when both texts match, the main text passes and the focused confirmation passes
    fun addConfirmationValidator(mainEditText: TextInputEditText,
                                 confirmationEditText: TextInputEditText,
                                 validationFunction: (String, TextInputLayout) -> Boolean): InputValidator {
        // RxBinding's textChanges emits the current text on subscribe; skipWhile drops only
        // leading empty values, and once text appears, later empty text still passes.
        val mainTextValidation = mainEditText.textChanges()
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .skipWhile(ConfirmationEmptyTextFilter)

        // Not filtered, so an initially empty confirmation field still reaches combineLatest once
        // the debounce settles.
        val confirmationTextValidation = confirmationEditText.textChanges()
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

        // combineLatest emits only after both debounced fields have emitted, then on every later
        // change of either.
        val subject = Observable.combineLatest(mainTextValidation, confirmationTextValidation,
            BiFunction<CharSequence, CharSequence, Boolean> { mainText, confirmationText ->
                val isMainValid = validationFunction(mainText.toString(), mainEditText.parent.parent as TextInputLayout)
                // The confirmation rule runs only while its field has focus. Once focus leaves, the
                // combined result rests on the texts matching and the main text passing.
                val isConfirmationValid = if (confirmationEditText.hasFocus()) confirmationValidator(confirmationText.toString(),
                    confirmationEditText.parent.parent as TextInputLayout, mainText.toString())
                else true
                // Example: main "abc1", confirmation "abc1", both rules passing gives true; "abc"
                // against "abc1" gives false whatever the rules return.
                mainText.toString() == confirmationText.toString() && isMainValid && isConfirmationValid
            })

        // Stored under the main field's id, so a later single-field validator on that field
        // replaces this combined rule.
        validators += mainEditText.id to subject
        return this
    }

    private object ConfirmationEmptyTextFilter : Predicate<CharSequence> {
        override fun test(t: CharSequence): Boolean {
            return t.isEmpty()
        }

    }

    /**
     * Maps each checked state through the rule; checkedChanges emits the current state first, so
     * this source is ready for combineLatest at once.
     */
    fun addCheckBoxValidator(checkBox: CheckBox,
                             validationFunction: (Boolean) -> Boolean): InputValidator {
        val subject = checkBox.checkedChanges()
            .map(CheckBoxValidationMapper(validationFunction))
            .observeOn(AndroidSchedulers.mainThread())
        validators += checkBox.id to subject
        return this
    }

    /**
     * Adapts the Kotlin lambda to RxJava's Function interface.
     */
    private class CheckBoxValidationMapper(private val validationFunction: (Boolean) -> Boolean) :
        Function<Boolean, Boolean> {
        override fun apply(input: Boolean): Boolean {
            return validationFunction(input)
        }
    }

    /**
     * Subscribes immediately and keeps no Disposable, so this watcher lives as long as the view's
     * text stream.
     */
    @SuppressLint("CheckResult")
    fun addTextValidator(editText: TextInputEditText,
                         validationFunction: (String, TextInputLayout) -> Boolean): InputValidator {
        editText.textChanges()
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({
                // On the first non-empty debounced text, a real validator is registered and the
                // combined subscription is rebuilt to include it.
                if (it.isNotEmpty() && !hasValidator(editText)) {
                    addDebouncedTextValidator(editText, validationFunction)
                    updateButtonState()
                } else if (it.isEmpty()){
                    // Only the map entry is dropped; the running combined subscription keeps the
                    // stream it already holds until updateButtonState runs again.
                    removeValidator(editText)
                }
            }, ErrorLogger)
        return this
    }

    fun addDelayedTextValidator(editText: TextInputEditText, delay: Int,
                                validationFunction: (String, TextInputLayout) -> Boolean): InputValidator {
        // Clamps the debounce to at least 100 ms: delay 50 becomes 100, delay 400 stays 400.
        val debounceTime = if (delay > 100) delay else 100
        val subject = editText.textChanges()
            .debounce(debounceTime.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .skipWhile(DelayedEmptyTextFilter)
            .map(DelayedFieldValidationMapper(validationFunction, editText))
        validators += editText.id to subject
        return this
    }

    fun addObservableValidator(id: Int, observable: Observable<Boolean>,
                               validationFunction: (Boolean) -> Boolean): InputValidator {
        // observeOn moves results to the main thread because the caller's observable may emit on
        // any thread.
        val subject = observable
            .map(ObservableValidationMapper(validationFunction))
            .observeOn(AndroidSchedulers.mainThread())
        // Example: id 5 gives key -10005. For any id of 0 or more the key is -10000 or lower.
        val key = (id + 10000) * -1
        // Only logged; the new source still replaces the existing one under that key.
        if (validators.containsKey(key)) {
            AppLogger.logError("validator", "Validator already has same subject ID, please provide different one.")
        }
        validators += (key to subject)
        return this
    }

    /**
     * Emits nothing while the field is still empty at the start, so an untouched field holds back
     * the combined result.
     */
    fun addDebouncedTextValidator(editText: TextInputEditText,
                                  validationFunction: (String, TextInputLayout) -> Boolean): InputValidator {
        val subject = editText.textChanges()
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .skipWhile(EmptyTextFilter)
            .map(SingleFieldValidationMapper(validationFunction, editText))
        validators += editText.id to subject
        return this
    }

    /**
     * The index is passed unchanged to the rule on every evaluation, so one rule can serve several
     * numbered fields.
     */
    fun addIndexedValidator(index: Int, editText: TextInputEditText,
                            validationFunction: (Int, String, TextInputLayout) -> Boolean): InputValidator {
        val subject = editText.textChanges()
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .skipWhile(IndexedEmptyTextFilter)
            .map(IndexedValidationMapper(validationFunction, index, editText))
        validators += editText.id to subject
        return this
    }

    fun addDependentValidator(editText: TextInputEditText, editTextDependency: TextInputEditText,
                              validationFunction: (String, String, TextInputLayout) -> Boolean): InputValidator {
        // Combining comes before the debounce, so typing in either field restarts one shared
        // timer.
        val subject = Observable
            .combineLatest(editText.textChanges(),
               editTextDependency.textChanges(),
               PairCombiner()
            )
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .skipWhile(EmptyPairFilter)
            .map(PairValidationMapper(validationFunction, editText))

        validators += editText.id to subject
        return this
    }

    /**
     * min and max are handed to the rule unchanged; parsing the text and comparing is left to the
     * rule.
     */
    fun addRangeValidator(min: Double, max: Double, editText: TextInputEditText,
                          validationFunction: (Double, Double, String, TextInputLayout) -> Boolean): InputValidator {
        val subject = editText.textChanges()
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .skipWhile(BlankTextFilter)
            .map(RangeValidationMapper(validationFunction, min, max, editText))

        validators += editText.id to subject
        return this
    }

    /**
     * Only stored; the button changes state once updateButtonState subscribes.
     */
    fun setButton(button: Button): InputValidator {
        this.button = button
        return this
    }

    /**
     * Always reports true, so the field only delays the combined result until its first debounced
     * emission.
     */
    fun addFieldTracker(editText: TextInputEditText): InputValidator {
        val subject = editText.textChanges()
            .debounce(debounceMillis.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map(AlwaysValidMapper)
        validators += editText.id to subject
        return this
    }

    /**
     * Ids without a validator are ignored. If the map becomes empty, the rebuild below simply
     * re-enables the button.
     */
    fun removeValidators(vararg views: View) {
        for (view in views)
            validators -= view.id
        updateButtonState()
    }

    /**
     * Set before adding validators for the value to apply to them.
     */
    fun setDebounceMillis(debounceMillis: Int): InputValidator {
        this.debounceMillis = debounceMillis
        return this
    }

    fun updateButtonState() {
        // With no button or no validators, the form is treated as valid and the button, if any, is
        // enabled.
        if (button == null || validators.isEmpty()) {
            AppLogger.logDebug("amk", "VALIDATION NOT AVAILABLE")
            button?.isEnabled = true
        } else {
            // The earlier combination is disposed, so validators added since then are included in
            // the new one.
            subscription?.dispose()
            subscription = null
            // Skip the first combined result while a submit is pending
            subscription = Observable
                .combineLatest(validators.values, AllValidMapper)
                .skip(if (submitPending) 1 else 0)
                .subscribe({ isvalid ->
                    run {
                        AppLogger.logDebug("amk", "validation result $isvalid")
                        // After an error the stream ends and the button keeps its last state.
                        button?.isEnabled = isvalid
                        submitPending = false
                    }
                }, ValidationErrorLogger)
        }
    }

    /**
     * Same combination as updateButtonState, but the result drives list selection instead of a
     * button.
     */
    fun updateChatItems(chatTitleList: ChatTitleList?) {
        if (chatTitleList == null || validators.isEmpty()) {
            AppLogger.logDebug("amk", "VALIDATION NOT AVAILABLE")

        } else {
            subscription?.dispose()
            subscription = null
            subscription = Observable
                .combineLatest(validators.values, ChatAllValidMapper)
                .skip(if (submitPending) 1 else 0)
                .subscribe({ isvalid ->
                    run {
                        AppLogger.logDebug("amk", "validation result $isvalid")
                        chatTitleList.getItems().forEach { element ->
                            if (element is SelectableItem) {
                                // Only items of type "primary" (any case) follow the validity;
                                // every other selectable item is forced to selected.
                                if (element.itemData.type.equals("primary", ignoreCase = true)) {
                                    element.selected = isvalid
                                } else {
                                    element.selected = true
                                }
                            }
                        }
                        // A full refresh is needed because selection flags are changed in place on
                        // the items.
                        chatTitleList.notifyDataSetChanged()
                        submitPending = false
                    }
                }, ChatValidationErrorLogger)
        }
    }

    /**
     * True unless some source reported false; non-Boolean values never count as false.
     */
    private object ChatAllValidMapper : Function<Array<Any?>, Boolean> {
        override fun apply(input: Array<Any?>): Boolean {
            return !input.contains(false)
        }
    }


    private object ChatValidationErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.logDebug("amk", "validation error $t")
        }
    }

    /**
     * Example: [true, true] gives true, [true, false] gives false.
     */
    private object AllValidMapper : Function<Array<Any?>, Boolean> {
        override fun apply(input: Array<Any?>): Boolean {
            return !input.contains(false)
        }
    }

    private object ValidationErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.logDebug("amk", "validation error $t")
        }
    }

    /**
     * Used by addFieldTracker.
     */
    private object AlwaysValidMapper : Function<CharSequence, Boolean> {
        override fun apply(input: CharSequence): Boolean {
            return true
        }
    }

    /**
     * Tests only the edited field's text, the pair's first element.
     */
    private object EmptyPairFilter: Predicate<Pair<CharSequence, CharSequence>> {
        override fun test(t: Pair<CharSequence, CharSequence>): Boolean {
            return t.first.isEmpty()
        }
    }

    /**
     * Argument order: dependency text, then edited text, then the edited field's layout.
     */
    private class PairValidationMapper(private val validationFunction: (String, String, TextInputLayout) -> Boolean,
                                       private val editText: TextInputEditText) : Function<Pair<CharSequence, CharSequence>, Boolean> {
        override fun apply(input: Pair<CharSequence, CharSequence>): Boolean {
            return validationFunction(input.second.toString(), input.first.toString(), editText.parent.parent as TextInputLayout)
        }
    }

    /**
     * Keeps both texts together so one debounce and one rule see the same snapshot.
     */
    private class PairCombiner: BiFunction<CharSequence, CharSequence, Pair<CharSequence, CharSequence>> {
        override fun apply(t1: CharSequence, t2: CharSequence): Pair<CharSequence, CharSequence> {
            return t1 to t2
        }
    }

    private object IndexedEmptyTextFilter: Predicate<CharSequence> {
        override fun test(t: CharSequence): Boolean {
            return t.isEmpty()
        }
    }

    /**
     * Used by addRangeValidator.
     */
    private object BlankTextFilter: Predicate<CharSequence> {
        override fun test(t: CharSequence): Boolean {
            return t.isEmpty()
        }
    }

    /**
     * Holds the range and field fixed for this validator's lifetime.
     */
    private class RangeValidationMapper(private val validationFunction: (Double, Double, String, TextInputLayout) -> Boolean,
                                        private val min: Double, private val max: Double,
                                        private val editText: TextInputEditText) : Function<CharSequence, Boolean> {
        override fun apply(input: CharSequence): Boolean {
            return validationFunction(min, max, input.toString(), editText.parent.parent as TextInputLayout)
        }
    }

    /**
     * Binds the fixed index and field so each text change calls the rule with the same position.
     */
    private class IndexedValidationMapper(private val validationFunction: (Int, String, TextInputLayout) -> Boolean,
                                          private val index: Int,
                                          private val editText: TextInputEditText) : Function<CharSequence, Boolean> {
        override fun apply(input: CharSequence): Boolean {
            return validationFunction(index, input.toString(), editText.parent.parent as TextInputLayout)
        }
    }

    /**
     * Used by addDelayedTextValidator with its own filter instance.
     */
    private object DelayedEmptyTextFilter : Predicate<CharSequence> {
        override fun test(t: CharSequence): Boolean {
            return t.isEmpty()
        }
    }

    /**
     * Same call shape as SingleFieldValidationMapper; it is used only by addDelayedTextValidator.
     */
    private class DelayedFieldValidationMapper(private val validationFunction: (String, TextInputLayout) -> Boolean,
                                               private val editText: TextInputEditText) : Function<CharSequence, Boolean> {
        override fun apply(input: CharSequence): Boolean {
            return validationFunction(input.toString(), editText.parent.parent as TextInputLayout)
        }
    }

    /**
     * Passes the text and the field's layout so the rule can set or clear the error itself.
     */
    private class SingleFieldValidationMapper(private val validationFunction: (String, TextInputLayout) -> Boolean,
                                              private val editText: TextInputEditText) : Function<CharSequence, Boolean> {
        override fun apply(input: CharSequence): Boolean {
            return validationFunction(input.toString(), editText.parent.parent as TextInputLayout)
        }
    }

    /**
     * Used by addDebouncedTextValidator.
     */
    private object EmptyTextFilter : Predicate<CharSequence> {
        override fun test(t: CharSequence): Boolean {
            return t.isEmpty()
        }
    }

    /**
     * Used by addObservableValidator.
     */
    private class ObservableValidationMapper(private val validationFunction: (Boolean) -> Boolean) : Function<Boolean, Boolean> {
        override fun apply(input: Boolean): Boolean {
            return validationFunction(input)
        }
    }

    /**
     * Receives errors from the watcher started in addTextValidator.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.logError("Error", t.toString())
        }
    }

    /** The message a field shows when it is marked invalid without a rule of its own. */
    val defaultError: String
        get() = resourceStringManager.getString(R.string.validation_phone_not_valid)

    /** Marks the field's layout with the error, as the rules do. */
    fun showError(editText: TextInputEditText, error: String) {
        // Enabling the error before setting the text makes the layout show the message.
        val inputLayout = editText.parent.parent as TextInputLayout
        inputLayout.isErrorEnabled = true
        inputLayout.error = error
    }

    /** Clears the field's layout error, as a passing rule does. */
    fun clearError(editText: TextInputEditText) {
        val inputLayout = editText.parent.parent as TextInputLayout
        inputLayout.isErrorEnabled = false
        // Disabling the error hides the message space as well as clearing the text.
        inputLayout.error = ""
    }

    // The names some screens use for the members above.
    fun expirationDateRule() = expirationDateValidator

    /**
     * Equivalent to addDebouncedTextValidator, including its leading-empty skip and current
     * debounce.
     */
    fun registerField(editText: TextInputEditText, rule: (String, TextInputLayout) -> Boolean) =
        addDebouncedTextValidator(editText, rule)

    /**
     * Equivalent to registerField.
     */
    fun addField(editText: TextInputEditText, rule: (String, TextInputLayout) -> Boolean) = registerField(editText, rule)

    /**
     * Equivalent to registerField.
     */
    fun addValidator(editText: TextInputEditText, rule: (String, TextInputLayout) -> Boolean) = registerField(editText, rule)

    /**
     * Keeps addDependentValidator's argument roles: the first field is the one validated and
     * marked.
     */
    fun registerDependentField(editText: TextInputEditText, dependency: TextInputEditText,
                               rule: (String, String, TextInputLayout) -> Boolean) =
        addDependentValidator(editText, dependency, rule)

    /**
     * Equivalent to registerDependentField.
     */
    fun addDependentField(editText: TextInputEditText, dependency: TextInputEditText,
                          rule: (String, String, TextInputLayout) -> Boolean) =
        addDependentValidator(editText, dependency, rule)

    /**
     * Goes through the negative-key scheme of addObservableValidator, so ids must differ from
     * other sources.
     */
    fun registerSelection(id: Int, source: Observable<Boolean>, rule: (Boolean) -> Boolean) =
        addObservableValidator(id, source, rule)

    /**
     * Equivalent to registerSelection.
     */
    fun addSource(id: Int, source: Observable<Boolean>, rule: (Boolean) -> Boolean) =
        addObservableValidator(id, source, rule)

    /**
     * Still needs updateButtonState afterwards to take effect.
     */
    fun setSubmitButton(button: Button) = setButton(button)

    /**
     * Equivalent to setSubmitButton.
     */
    fun bindButton(button: Button) = setButton(button)

    /**
     * Rebuilds the combined subscription; the result arrives once every source has emitted, not
     * during this call.
     */
    fun validateAll() = updateButtonState()

    /**
     * Equivalent to validateAll.
     */
    fun validate() = updateButtonState()

    /**
     * Equivalent to validateAll; call after adding validators and binding the button.
     */
    fun start() = updateButtonState()
}
