/*
 * Builds its whole layout in code as one vertical stack: close button, title, a form group of
 * three cascading spinners with a numeric ESN field, an info group, a hidden error line and three
 * action buttons. A carrier selection refills the manufacturer spinner, which in turn refills the
 * model spinner. The selected helpers map each spinner position back into the carriers list held
 * by the view. showTradeInForm and showTradeInInfo switch between the two groups and rebind every
 * label, and the buttons' click listeners run the actions given to the setters.
 */
package com.evdaro.app.ui.sales.evaluation.tradein;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.TradeInStep;
import com.evdaro.core.aem.entities.Carrier;
import com.evdaro.core.aem.entities.Device;
import com.evdaro.core.aem.entities.Manufacturer;
import com.evdaro.core.aem.entities.TradeInData;
import com.evdaro.core.aem.entities.salescontent.TradeIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Content of TradeInDialog. The form lets the user pick the carrier, manufacturer and model of the
 * device to trade in and enter its ESN; the positive action then gets {carrier name, manufacturer
 * name, Device, ESN}. The info mode shows the current device being traded in, with the steps of
 * the trade-in.
 */
public final class TradeInView extends LinearLayout {

    private final TextView titleText;
    private final TextView closeButton;
    private final LinearLayout formGroup;
    private final Spinner carrierSpinner;
    private final Spinner manufacturerSpinner;
    private final Spinner modelSpinner;
    private final EditText esnInput;
    private final LinearLayout infoGroup;
    private final TextView errorText;
    private final Button positiveButton;
    private final Button optionalButton;
    private final Button negativeButton;

    /**
     * The source for all three spinners' positions; it is empty until showTradeInForm, so every
     * selection resolves to null before that.
     */
    private List<Carrier> carriers = Collections.emptyList();
    private Function0<Unit> negativeAction;
    private Function0<Unit> optionalAction;
    /**
     * Receives a four-element array built in the positive button's listener, typed as Object[], so
     * a receiver reads each value by its index.
     */
    private Function1<? super Object[], Unit> positiveAction;

    public TradeInView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16 dp converted to pixels for this screen, e.g. a density of 2.0 gives 32 px of padding
        // on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        closeButton = new TextView(context);
        closeButton.setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
        addView(closeButton);
        titleText = new TextView(context);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleText);

        formGroup = new LinearLayout(context);
        formGroup.setOrientation(VERTICAL);
        carrierSpinner = new Spinner(context);
        manufacturerSpinner = new Spinner(context);
        modelSpinner = new Spinner(context);
        esnInput = new EditText(context);
        // Limits the keyboard to digits; the text is passed on without further checks as the
        // fourth array element.
        esnInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        formGroup.addView(carrierSpinner);
        formGroup.addView(manufacturerSpinner);
        formGroup.addView(modelSpinner);
        formGroup.addView(esnInput);
        addView(formGroup);

        infoGroup = new LinearLayout(context);
        infoGroup.setOrientation(VERTICAL);
        addView(infoGroup);

        errorText = new TextView(context);
        // Hidden until showError; every bindLabels call hides it again.
        errorText.setVisibility(GONE);
        addView(errorText);

        positiveButton = new Button(context);
        optionalButton = new Button(context);
        negativeButton = new Button(context);
        addView(positiveButton);
        addView(optionalButton);
        addView(negativeButton);

        // Each carrier selection rebuilds the manufacturer list, and that list in turn rebuilds
        // the model list.
        carrierSpinner.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showManufacturers(selectedCarrier());
            }
        });
        manufacturerSpinner.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showModels(selectedManufacturer());
            }
        });
        // Nothing is sent unless an action is set and all three spinners resolve to entries; an
        // empty ESN is still sent as an empty string.
        positiveButton.setOnClickListener(v -> {
            Carrier carrier = selectedCarrier();
            Manufacturer manufacturer = selectedManufacturer();
            Device device = selectedDevice();
            if (positiveAction != null && carrier != null && manufacturer != null && device != null) {
                positiveAction.invoke(new Object[]{carrier.getName(), manufacturer.getName(), device, esnInput.getText().toString()});
            }
        });
        optionalButton.setOnClickListener(v -> {
            if (optionalAction != null) {
                optionalAction.invoke();
            }
        });
        negativeButton.setOnClickListener(v -> {
            if (negativeAction != null) {
                negativeAction.invoke();
            }
        });
    }

    public final void setCloseButtonListener(Function0<Unit> listener) {
        // Each call replaces the close button's previous listener.
        closeButton.setOnClickListener(v -> listener.invoke());
    }

    public final void setNegativeAction(Function0<Unit> action) {
        this.negativeAction = action;
    }

    public final void setOptionalAction(Function0<Unit> action) {
        this.optionalAction = action;
        // The button is shown only when an action is set and the info group is visible, so in form
        // mode it stays hidden even with an action.
        optionalButton.setVisibility(action != null && infoGroup.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public final void setPositiveAction(Function1<? super Object[], Unit> action) {
        this.positiveAction = action;
        // Clearing the action also hides the button.
        positiveButton.setVisibility(action != null ? VISIBLE : GONE);
    }

    public final void showError(String errorMessage) {
        errorText.setText(errorMessage);
        errorText.setVisibility(VISIBLE);
    }

    /**
     * The form: carriers, then the manufacturers of the chosen carrier, then their models.
     */
    public final void showTradeInForm(TradeInData tradeInOptions, TradeIn labels) {
        // The title comes from the details label here and from the info data in showTradeInInfo.
        bindLabels(labels, labels.getDetailsLabel());
        carriers = tradeInOptions.getCarriers();
        List<String> names = new ArrayList<>();
        for (Carrier carrier : carriers) {
            names.add(carrier.getName());
        }
        carrierSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
        // Fills the manufacturers and models for the position the carrier spinner reports right
        // after its adapter is set, so the lists are filled without waiting for a selection event.
        showManufacturers(selectedCarrier());
        esnInput.setHint(labels.getEnterImeiLabel());
        formGroup.setVisibility(VISIBLE);
        infoGroup.setVisibility(GONE);
        optionalButton.setVisibility(GONE);
    }

    /**
     * The device being traded in on an upgrade, with the steps of the trade-in.
     */
    public final void showTradeInInfo(TradeInUpgradeInfoData infoData, TradeIn labels) {
        bindLabels(labels, infoData.getTradeInHeader());
        // Earlier lines are removed so that repeated calls do not stack up.
        infoGroup.removeAllViews();
        addInfoLine(infoData.getDeviceName(), true);
        addInfoLine(infoData.getDeviceOptions(), false);
        addInfoLine(infoData.getDevicePhoneNumber(), false);
        for (ListItem step : infoData.getTradeInSteps()) {
            // Only TradeInStep entries are shown, as index then label, e.g. step 2 labelled "Ship
            // device" becomes "2. Ship device"; other ListItem types are skipped.
            if (step instanceof TradeInStep) {
                addInfoLine(((TradeInStep) step).getStepIndex() + ". " + ((TradeInStep) step).getStepLabel(), false);
            }
        }
        formGroup.setVisibility(GONE);
        infoGroup.setVisibility(VISIBLE);
        // The optional button appears here only if an action was already set; setOptionalAction
        // covers an action set afterwards.
        optionalButton.setVisibility(optionalAction != null ? VISIBLE : GONE);
    }

    private void bindLabels(TradeIn labels, String title) {
        titleText.setText(title);
        closeButton.setText(labels.getCloseButton());
        positiveButton.setText(labels.getCheckTradeInButton());
        optionalButton.setText(labels.getContinueButton());
        negativeButton.setText(labels.getContinueWithoutTradeInButton());
        errorText.setVisibility(GONE);
    }

    private void addInfoLine(String text, boolean bold) {
        TextView line = new TextView(getContext());
        line.setText(text);
        if (bold) {
            line.setTypeface(Typeface.DEFAULT_BOLD);
        }
        infoGroup.addView(line);
    }

    private void showManufacturers(Carrier carrier) {
        List<String> names = new ArrayList<>();
        if (carrier != null) {
            for (Manufacturer manufacturer : carrier.getManufacturers()) {
                names.add(manufacturer.getName());
            }
        }
        manufacturerSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
        // Refills the models for whichever manufacturer is now selected, so the model list always
        // matches the current manufacturer list.
        showModels(selectedManufacturer());
    }

    private void showModels(Manufacturer manufacturer) {
        List<String> names = new ArrayList<>();
        if (manufacturer != null) {
            for (Device device : manufacturer.getDevices()) {
                names.add(device.getTradeInModel());
            }
        }
        modelSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
    }

    private Carrier selectedCarrier() {
        int position = carrierSpinner.getSelectedItemPosition();
        // A position outside the list, including -1 when nothing is selected, gives null instead
        // of throwing.
        return position >= 0 && position < carriers.size() ? carriers.get(position) : null;
    }

    private Manufacturer selectedManufacturer() {
        Carrier carrier = selectedCarrier();
        int position = manufacturerSpinner.getSelectedItemPosition();
        // The position is read against the selected carrier's manufacturer list, so it is null
        // whenever no carrier resolves.
        return carrier != null && position >= 0 && position < carrier.getManufacturers().size() ? carrier.getManufacturers().get(position) : null;
    }

    private Device selectedDevice() {
        Manufacturer manufacturer = selectedManufacturer();
        int position = modelSpinner.getSelectedItemPosition();
        // Resolves through the selected manufacturer, so a model is found only when both spinners
        // above it resolve.
        return manufacturer != null && position >= 0 && position < manufacturer.getDevices().size() ? manufacturer.getDevices().get(position) : null;
    }

    /**
     * Base class for the two cascade listeners; when a selection is cleared, the dependent
     * spinners are left as they are.
     */
    private abstract static class SelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
