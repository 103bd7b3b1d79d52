/*
 * Shows a ChoiceItem as a radio button that, when checked, reveals a text field whose keyboard and
 * validation depend on the item's value: Phone_Number, Account_Number, Pin or
 * Security_Question_Answer. Binding a checked row resets the field, chooses the input type and
 * points one shared text callback at the item. Binding an unchecked row hides the field and runs
 * the item's ArgsAction with an empty, invalid answer. While the user types, the callback
 * validates the text, sets or clears the layout error, and runs the ArgsAction with the value key,
 * the text and a validity flag.
 */
package com.evdaro.app.listitems;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evdaro.app.ErrorMapper;
import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.base.viewmodel.ChoiceItem;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.PhoneFormatter;
import com.evdaro.care.R;

import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RadioInputDelegate extends AbstractListItem<ChoiceItem> {

    public RadioInputDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof ChoiceItem;
    }

    @NotNull
    @Override
    public ListViewHolder<ChoiceItem> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
        return new RadioInputViewHolder(parent, R.layout.chat_list_item_radio_item, onClick, adapter);
    }

    public static final class RadioInputViewHolder extends ListViewHolder<ChoiceItem> {

        public RadioInputViewHolder(@NotNull ViewGroup parent, int resId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
            super(parent, resId, onClick, adapter);
            View radioButton = itemView.findViewById(R.id.selector_rb);
            this.radioButton = (RadioButton) radioButton;
            View inputLayout = itemView.findViewById(R.id.radio_til);
            this.inputLayout = (TextInputLayout) inputLayout;
            View editText = itemView.findViewById(R.id.radio_et);
            this.editText = (TextInputEditText) editText;
            // Fills the @Inject field resourceStringManager, which validateInput reads for every
            // error message. The call runs in the constructor, before any bind.
            buildUiComponent().inject(this);
            this.radioButton.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        private RadioButton radioButton;
        private TextInputEditText editText;
        private TextInputLayout inputLayout;

        @Inject
        public ResourceHelper resourceStringManager;

        // Item currently reported by the single text watcher; null while the field is reset or hidden.
        private ChoiceItem boundItem;
        /**
         * A recycled holder is bound many times, but this flag lets it register the text callback
         * only once. boundItem then redirects that single callback to the current item.
         */
        private boolean watcherAdded;

        public final TextInputEditText getEditText() {
            return editText;
        }

        @Override
        public void setItem(@NotNull ChoiceItem data) {
            super.setItem(data);
            // On each bind of the checked row the field is reset: focus, text, cursor and error.
            // The text is cleared before this bind's item is handed to the watcher.
            boundItem = null;
            if (isActionable()) {
                inputLayout.setVisibility(View.VISIBLE);
                inputLayout.clearFocus();
                Editable text = editText.getText();
                if (text != null) {
                    // boundItem is null at this point, so any text callback triggered by this
                    // clear returns early without running an action.
                    text.clear();
                }
                // The cursor stays hidden until the field is tapped; the click listener set below
                // turns it back on.
                editText.setCursorVisible(false);
                // Disabling the error with an empty message removes any error left over from the
                // previous item.
                showError(false, "");
                // Only Security_Question_Answer gets plain text input. Every other value,
                // Phone_Number and Account_Number included, gets masked numeric entry.
                switch (data.getItemData().getValue()) {
                    case "Security_Question_Answer":
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    default:
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
                // Each bind replaces the previous listener. The listener only makes the cursor
                // visible again.
                editText.setOnClickListener(v -> {
                    editText.setCursorVisible(true);
                });
                // Set after the reset, so only typing from here on is reported, and it is reported
                // for this item.
                boundItem = data;
                if (!watcherAdded) {
                    watcherAdded = true;
                    // The callback reads boundItem on each change rather than capturing data, so
                    // one registration serves every later bind of this holder.
                    ErrorMapper.afterTextChanged(editText, (editable) -> {
                        ChoiceItem item = boundItem;
                        if (item == null) {
                            return Unit.INSTANCE;
                        }
                        ArgsAction action;
                        // Non-empty text that passes validateInput is reported as valid. Empty
                        // text skips validation, shows no error and is reported as invalid.
                        // Example: for Account_Number, "123456789" runs the action with
                        // ("Account_Number", "123456789", true); "1234" shows the account error
                        // and sends false.
                        if (!(editable == null ? true : editable.length() == 0) && validateInput(item, editable.toString())) {
                            action = item.getLongClickListener();
                            action.withArgs(item.getItemData().getValue(), editable.toString(), true);
                        } else {
                            action = item.getLongClickListener();
                            action.withArgs(item.getItemData().getValue(), String.valueOf(editable), false);
                        }
                        // Runs on every change, valid or not, so the receiver always gets the
                        // latest text and flag.
                        action.execute();
                        return Unit.INSTANCE;
                    });
                }
            } else {
                // On every bind, an unchecked row reports an empty, invalid answer under its value
                // key and then hides the field.
                ArgsAction action = data.getLongClickListener();
                action.withArgs(data.getItemData().getValue(), "", false);
                action.execute();
                inputLayout.setVisibility(View.GONE);
            }
            // The check state and label are set on both branches, so a recycled holder shows the
            // current item.
            radioButton.setChecked(isActionable());
            radioButton.setText(formatLabel(data));
        }

        /**
         * Checks the input against the rule for the item's value, and as a side effect sets or
         * clears the layout error. Phone_Number needs exactly 10 characters after sanitizing.
         * Account_Number needs exactly 9 characters as typed. Pin needs 6 to 10 characters
         * inclusive. Security_Question_Answer allows only ASCII letters, digits and spaces. Any
         * other value returns false and leaves the error untouched.
         */
        private boolean validateInput(ChoiceItem data, String input) {
            boolean isValid = false;
            switch (data.getItemData().getValue()) {
                case "Phone_Number":
                    // The length is measured after PhoneFormatter.sanitizePhoneNumber, so only the
                    // characters it keeps count toward the 10.
                    if (PhoneFormatter.sanitizePhoneNumber(input).length() == 10) {
                        showError(false, "");
                        return true;
                    } else {
                        showError(true, resourceStringManager.getString(R.string.validation_phone_not_valid));
                        return isValid;
                    }
                case "Account_Number":
                    // Only the length is checked: any 9 characters pass, such as "123456789",
                    // while "12345678" fails.
                    if (input.length() == 9) {
                        showError(false, "");
                        return true;
                    } else {
                        showError(true, resourceStringManager.getString(R.string.validation_account_not_valid));
                        return isValid;
                    }
                case "Pin":
                    // Example: "12345" (5 characters) and "12345678901" (11) fail, while "123456"
                    // and "1234567890" pass. A failure falls through to the break and returns the
                    // final false.
                    if (TextUtils.isEmpty(input) || input.length() < 6 || input.length() > 10) {
                        //invalid pin
                        showError(true, resourceStringManager.getString(R.string.invalid_pin_length));
                    } else {
                        showError(false, "");
                        return true;
                    }
                    break;
                case "Security_Question_Answer":
                    // The + requires at least one character. "Blue car 2" passes; "blue-car" fails
                    // because of the hyphen.
                    Pattern p = Pattern.compile("^[a-zA-Z0-9 ]+$");
                    if (p.matcher(input).matches()) {
                        showError(false, "");
                        return true;
                    } else {
                        showError(true, resourceStringManager.getString(R.string.validation_SQA_not_valid));
                        return isValid;
                    }

            }
            return isValid;
        }

        /**
         * Sets error display and message together; callers pass an empty message when clearing.
         */
        private void showError(boolean showError, String message) {
            inputLayout.setErrorEnabled(showError);
            inputLayout.setError(message);
        }

        // Joins label1, label2 and description on separate lines, dropping commas and blank parts
        private String formatLabel(ChoiceItem data) {
            boolean labe2 = data.getItemData().getLabel2().length() == 0 ? true : data.getItemData().getLabel2().equals(" ");
            boolean desc = data.getItemData().getDescription().length() == 0 ? true : data.getItemData().getDescription().equals(" ");
            // Example: label1 "Plan A, Basic", label2 " " and description "Monthly" give "Plan A
            // Basic\nMonthly".
            StringBuilder sb = new StringBuilder();
            sb.append(StringsKt.replace(data.getItemData().getLabel1(), ",", "", false));
            sb.append(labe2 ? "" : "\n" + StringsKt.replace(data.getItemData().getLabel2(), ",", "", false));
            sb.append(desc ? "" : "\n" + StringsKt.replace(data.getItemData().getDescription(), ",", "", false));

            return sb.toString();
        }

    }

}
