/*
 * Renders a checkout row where the user chooses between a new number and porting an existing one,
 * and reports that row's validity to the item's validator. The factory accepts only PortNumberItem
 * rows and builds one holder per row. bind fills the views, picks the mode from the item's port
 * option, and wires the number field and both radio buttons to that item. Mode and validity live
 * on the item itself (newNumberSelected, portingEnabled, portNumberEditable), so listeners change
 * the item and a rebound row reads them back. Each mode change pushes a boolean to the holder's
 * subject and then asks the validator to update the button state.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.PortNumberItem;
import com.evdaro.app.util.AppLogger;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * The int given to the constructor goes to the superclass, while createViewHolder always inflates
 * list_item_port_in_number_item.
 */
public final class PortInNumberFactory extends AbstractListItem<PortNumberItem> {
    public PortInNumberFactory(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public ListViewHolder<PortNumberItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new PortInNumberViewHolder(parent, R.layout.list_item_port_in_number_item, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof PortNumberItem;
    }

    /**
     * Holds one row's views plus per-holder state that outlives a single bind: the text
     * subscription, the formatting watcher and the validity subject. bind replaces the first two
     * and reuses the subject, which it registers with the validator of each item it binds.
     */
    public static final class PortInNumberViewHolder extends ListViewHolder<PortNumberItem> {
        private final TextView deviceDetails;
        private final TextView deviceName;
        private final ImageView deviceImage;
        /**
         * Subscription to the debounced text changes; its callback captures the bound item, so
         * bind disposes it before subscribing again.
         */
        private Disposable disposable;
        /**
         * Watcher currently attached to numberEditText, kept so the next bind can remove it
         * instead of leaving earlier watchers attached.
         */
        private PhoneNumberFormattingTextWatcher formattingWatcher;

        // Discount warning
        private final TextView discountWarning;

        // Radio group and options
        private final RadioGroup radioGroup;
        private final RadioButton newNumberRadio;
        private final RadioButton portNumberRadio;
        private final TextView portOrNewDescription;
        private final TextView newNumberDescription;

        // Common fields
        private final View portNumberSection;
        private final TextInputLayout numberInputLayout;
        private final TextInputEditText numberEditText;
        private final TextView portNumberDescription;

        /**
         * Max input length read from an integer resource on first use and then cached for the life
         * of this holder.
         */
        private final Lazy<Integer> maxLengthLazy;
        /**
         * Carries this row's validity to the validator; it is created empty, so subscribers see
         * nothing until the first onNext, and as a BehaviorSubject it replays the latest value to
         * later subscribers.
         */
        private final BehaviorSubject<Boolean> validationSubject;

        public PortInNumberViewHolder(ViewGroup parent, int layoutRes,
                                      Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                                      ListAdapter<?> adapter) {
            super(parent, layoutRes, clickListener, adapter);
            // Views are looked up once per holder and reused across binds; each cast requires the
            // layout view to have that type.
            View findViewById = itemView.findViewById(R.id.deviceImage);
            this.deviceImage = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.deviceName);
            this.deviceName = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.deviceDetails);
            this.deviceDetails = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.discountWarning);
            this.discountWarning = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.radioGroup);
            this.radioGroup = (RadioGroup) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.newNumberRB);
            this.newNumberRadio = (RadioButton) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.portNumberRB);
            this.portNumberRadio = (RadioButton) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.portOrNewDescription);
            this.portOrNewDescription = (TextView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.newNumberDescription);
            this.newNumberDescription = (TextView) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.portNumberSection);
            this.portNumberSection = findViewById10;
            View findViewById11 = itemView.findViewById(R.id.numberInputLayout);
            this.numberInputLayout = (TextInputLayout) findViewById11;
            View findViewById12 = itemView.findViewById(R.id.numberEditText);
            this.numberEditText = (TextInputEditText) findViewById12;
            View findViewById13 = itemView.findViewById(R.id.portNumberDescription);
            this.portNumberDescription = (TextView) findViewById13;
            this.maxLengthLazy = LazyKt.lazy(new MaxLengthLambda());
            BehaviorSubject<Boolean> subject = BehaviorSubject.create();
            this.validationSubject = subject;
        }

        @Override
        public void bind(final PortNumberItem data) {
            super.bind(data);

            // Load device image
            if (data.getDeviceImage().length() > 0) {
                // An empty URL skips loading and clears whatever image the view already shows.
                Picasso.get().load(data.getDeviceImage()).into(this.deviceImage);
            } else {
                // Cancel any load still pending for this view so an earlier item's image cannot
                // arrive after the row is reused.
                Picasso.get().cancelRequest(this.deviceImage);
                this.deviceImage.setImageDrawable(null);
            }

            this.deviceName.setText(data.getDeviceName());
            this.deviceDetails.setText(data.getDeviceDetails());

            // Set radio button texts
            this.newNumberRadio.setText(data.getNewNumberLabel());
            this.newNumberDescription.setText(data.getNewNumberDescription());
            this.portNumberRadio.setText(data.getPortNumberLabel());
            this.numberInputLayout.setHint(data.getPortNumberHint());
            this.portNumberDescription.setText(data.getPortNumberDescription());

            // Initialize with stored number and formatting watcher
            this.numberEditText.setText(PhoneNumberUtils.formatNumber(data.getPortNumberValue(), Locale.US.getCountry()));
            // The stored value was formatted for the US before display and the new watcher is
            // attached only afterwards, so that initial text does not pass through it. The field's
            // view id then becomes the adapter position, the same position used in the validator
            // key and in the validation callback.
            this.numberEditText.setId(getAdapterPosition());
            // Remove the watcher from an earlier bind; a reused row would otherwise keep every
            // earlier watcher attached.
            if (this.formattingWatcher != null) {
                this.numberEditText.removeTextChangedListener(this.formattingWatcher);
            }
            this.formattingWatcher = new PhoneNumberFormattingTextWatcher(Locale.US.getCountry());
            this.numberEditText.addTextChangedListener(this.formattingWatcher);

            // Initialize error
            this.numberInputLayout.setError(data.getNumberErrorText());
            // Registers the subject under key position + 100 (row 2 gives 102) with the
            // validator's identity; each bind registers the same subject again under the row's
            // current position.
            data.getValidator().addObservableValidator(getAdapterPosition() + 100, this.validationSubject, data.getValidator().getIdentity());

            this.portOrNewDescription.setText(data.getPortOptionDescription());
            // Hidden by default so a reused row loses an earlier warning; only the BOTH branch
            // shows it, and only when the item has warning text.
            this.discountWarning.setVisibility(View.GONE);


            // Configure UI based on port option
            switch (data.getPortOption()) {
                // newNumberSelected true means the port option is active: it shows the port
                // section and calls applyPortMode, while false shows the new-number description
                // and calls applyNewMode.
                case PORT_ONLY:
                    this.portOrNewDescription.setVisibility(View.VISIBLE);
                    this.radioGroup.setVisibility(View.GONE);
                    this.portNumberSection.setVisibility(View.VISIBLE);
                    this.newNumberDescription.setVisibility(View.GONE);

                    // A mandatory port-in is in port mode, whatever was stored.
                    data.setNewNumberSelected(true);
                    applyPortMode(data);
                    break;
                    
                case NEW_ONLY:
                    this.portOrNewDescription.setVisibility(View.VISIBLE);
                    this.radioGroup.setVisibility(View.GONE);
                    this.portNumberSection.setVisibility(View.GONE);
                    this.newNumberDescription.setVisibility(View.VISIBLE);

                    // New-number-only rows are always valid here: porting is enabled and
                    // applyNewMode pushes true.
                    data.setPortingEnabled(true);
                    data.setNewNumberSelected(false);
                    applyNewMode(data);
                    break;
                    
                case BOTH:
                    // Show radio selection, hide the broad description
                    this.portOrNewDescription.setVisibility(View.GONE);
                    this.radioGroup.setVisibility(View.VISIBLE);
                    // A reused row still holds the previous item's listeners: set them aside before
                    // a button is checked, so that item is not changed.
                    this.newNumberRadio.setOnCheckedChangeListener(null);
                    this.portNumberRadio.setOnCheckedChangeListener(null);

                    // Apply current mode
                    if (data.isNewNumberSelected()) {
                        // The radio listeners are attached only after the switch, so these
                        // setChecked calls never reach them and only restore the item's stored
                        // choice.
                        this.portNumberRadio.setChecked(true);
                        this.portNumberSection.setVisibility(View.VISIBLE);
                        this.newNumberDescription.setVisibility(View.GONE);
                        applyPortMode(data);
                    } else {
                        this.newNumberRadio.setChecked(true);
                        this.portNumberSection.setVisibility(View.GONE);
                        this.newNumberDescription.setVisibility(View.VISIBLE);
                        applyNewMode(data);
                    }

                    // Show discount warning if needed
                    if (!data.getDiscountWarningText().isEmpty()) {
                        this.discountWarning.setVisibility(View.VISIBLE);
                        this.discountWarning.setText(data.getDiscountWarningText());
                    }
                    break;
            }

            // Dispose the previous item's subscription so its callback stops reading this field
            // and changing that item.
            if (disposable != null && disposable != null) {
                disposable.dispose();
            }

            // Set up text change listener for validation
            disposable = RxTextView.textChanges(this.numberEditText)
                    .debounce(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CharSequence>() {
                        // Debounced on the main thread, this runs 250 ms after typing stops, and
                        // also for the text already present when the subscription starts.
                        @Override
                        public final void accept(CharSequence charSequence) {
                            // In port mode, any length other than the max marks the number as
                            // unverified: editable and porting are turned off, the default error
                            // is shown, false is pushed and the button state updated. Length is
                            // measured on the displayed text, including characters inserted by the
                            // formatting watcher.
                            if (data.isNewNumberSelected() && (charSequence != null ? charSequence.length() : 0) != getMaxLength()) {
                                data.setPortNumberEditable(false);
                                data.setPortingEnabled(false);
                                data.getValidator().showError(getPhoneInput(), data.getValidator().getDefaultError());
                                validationSubject.onNext(data.isPortingEnabled());
                                data.getValidator().updateButtonState();
                            }
                            // Once the length equals the max and the number is not yet editable,
                            // the number goes with the row position and the field to the item's
                            // validation action. Turning editable off in the branch above re-arms
                            // this call for the next full-length entry; while editable stays true,
                            // full-length text triggers nothing here.
                            if (!data.isPortNumberEditable() && data.isNewNumberSelected() && (charSequence != null ? charSequence.length() : 0) == getMaxLength()) {
                                Function3<String, Integer, TextInputEditText, Unit> onNumberEntered = data.getPortNumberValidationAction();
                                // normalizeNumber strips the formatting characters the watcher
                                // added before the number is passed on.
                                String normalizeNumber = PhoneNumberUtils.normalizeNumber(charSequence.toString());
                                onNumberEntered.invoke(normalizeNumber, Integer.valueOf(getAdapterPosition()), getPhoneInput());
                            }
                        }
                    }, PortInErrorHandler.INSTANCE);

            // Radio button listener for new number
            this.newNumberRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Choosing a new number enables porting, hides the port section and lets
                    // applyNewMode clear the error and push true.
                    if (isChecked) {
                        AppLogger.logDebug("amk", "new number checked");
                        data.setNewNumberSelected(false);
                        getDescriptionView().setVisibility(View.VISIBLE);
                        getPortSection().setVisibility(View.GONE);
                        data.setPortingEnabled(true);
                        applyNewMode(data);

                        // Reset the stored number when the input is blank
                        if (StringsKt.isBlank(String.valueOf(getPhoneInput().getText()))) {
                            data.setPortNumberValue("");
                            // After a blank input clears the stored number, the layout error goes
                            // back to the item's own error text.
                            getPhoneLayout().setError(data.getNumberErrorText());
                        }
                    }
                }
            });

            // Radio button listener for port number
            this.portNumberRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Choosing port always starts with porting disabled, so applyPortMode shows an
                    // error, runs the disable-continue action and pushes false.
                    if (isChecked) {
                        AppLogger.logDebug("amk", "port number checked");
                        data.setNewNumberSelected(true);
                        getPortSection().setVisibility(View.VISIBLE);
                        getDescriptionView().setVisibility(View.GONE);
                        data.setPortingEnabled(false);
                        applyPortMode(data);
                    }
                }
            });
        }

        /**
         * Accessors the radio listeners and the text subscriber use to reach this holder's views.
         */
        public final TextView getDescriptionView() {
            return this.newNumberDescription;
        }

        public final TextInputEditText getPhoneInput() {
            return this.numberEditText;
        }

        public final TextInputLayout getPhoneLayout() {
            return this.numberInputLayout;
        }

        public final View getPortSection() {
            return this.portNumberSection;
        }

        /**
         * The first call triggers the lazy resource read; later calls reuse the cached value.
         */
        private final int getMaxLength() {
            return ((Number) this.maxLengthLazy.getValue()).intValue();
        }

        /**
         * New mode needs no number, so the field error is cleared and true is pushed before the
         * button state is recomputed.
         */
        private final void applyNewMode(PortNumberItem item) {
            item.getValidator().clearError(this.numberEditText);
            this.validationSubject.onNext(true);
            item.getValidator().updateButtonState();
            AppLogger.logDebug("amk", "validator called to validate");
        }

        private final void applyPortMode(PortNumberItem item) {

            // An error shows when porting is disabled, the number is not editable, or no number is
            // stored. The message is the item's error text, or the validator's default when that
            // text is empty. Example: porting enabled and editable but an empty stored value still
            // shows the error.
            if (!item.isPortingEnabled() || !item.isPortNumberEditable() || (item.getPortNumberValue().length() == 0)) {
                item.getValidator().showError(this.numberEditText, item.getNumberErrorText().isEmpty() ? item.getValidator().getDefaultError() : item.getNumberErrorText());
            } else {
                item.getValidator().clearError(this.numberEditText);
            }

            // Disabled porting also runs the item's disable-continue action, in addition to the
            // validator update below.
            if (!item.isPortingEnabled()) {
                item.getDisableContinueButtonAction().invoke();
            }

            // Validity is pushed before updateButtonState() so the validator sees this row's current value.
            this.validationSubject.onNext(item.isPortingEnabled());
            item.getValidator().updateButtonState();
        }

        /**
         * Function0 given to LazyKt.lazy; it reads the resource through itemView's context, so it
         * is an inner class of the holder.
         */
        private final class MaxLengthLambda implements Function0<Integer> {
            public final int readMaxLength() {
                View view = itemView;
                return view.getContext().getResources().getInteger(R.integer.max_ptn_edit_text_length);
            }

            @Override
            public Integer invoke() {
                return readMaxLength();
            }
        }
    }
}
