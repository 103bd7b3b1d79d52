/*
 * Builds the content view of a payment arrangement info sheet: a header, an optional description,
 * a list of feature rows, a done button and an optional continue button. The constructor inflates
 * the layout into this view and connects the feature list to its adapter, and bind then fills
 * everything for one display. The done button runs whatever doneAction holds at click time. That
 * action starts as a no-op and is replaced by the owning sheet, while the continue button runs the
 * action passed to bind.
 */
package com.evdaro.app.ui.billing.editpayments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaymentArrangementInfoLayout extends ConstraintLayout {
    /**
     * Created together with the view and attached to featuresList in initViews, so the features
     * passed to bind appear in that list.
     */
    private final PaymentArrangementFeatureAdapter featureAdapter = new PaymentArrangementFeatureAdapter();
    private TextView headerText;
    private TextView descriptionText;
    private RecyclerView featuresList;
    private Button doneButton;
    private Button continueButton;
    /**
     * Defaults to a no-op, so a done click before setDoneAction has been called does nothing.
     */
    private Function0<Unit> doneAction = NoOpDoneAction.INSTANCE;

    public PaymentArrangementInfoLayout(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Must run in the constructor, because bind dereferences the view fields and throws if
        // they were never assigned.
        initViews();
    }

    private final void initViews(){
        // Inflates bottomsheet_payment_arrangement_info with this view as the root, so the
        // findViewById calls below search the inflated children.
        View.inflate(getContext(), R.layout.bottomsheet_payment_arrangement_info, this);
        View view = this;
        View findViewById = view.findViewById(R.id.headerText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.headerText)");
        this.headerText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.descriptionText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.descriptionText)");
        this.descriptionText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.featuresList);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.featuresList)");
        this.featuresList = (RecyclerView) findViewById3;
        View findViewById4 = view.findViewById(R.id.doneButton);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.doneButton)");
        this.doneButton = (Button) findViewById4;
        View findViewById5 = view.findViewById(R.id.continueButton);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.continueButton)");
        this.continueButton = (Button) findViewById5;
        // The null check cannot fail right after the assignment above. The list then gets a
        // vertical LinearLayoutManager and the shared adapter.
        RecyclerView recyclerView = this.featuresList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresList");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        RecyclerView recyclerView2 = this.featuresList;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresList");
            throw null;
        }
        recyclerView2.setAdapter(this.featureAdapter);
    }

    public final Function0<Unit> getDoneAction() {
        return this.doneAction;
    }

    /**
     * Requires a non-null action; the done button reads this field on every click, so a change
     * takes effect even after bind has run.
     */
    public final void setDoneAction (Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0 , "<set-?>");
        this.doneAction = function0;
    }

    /**
     * header, description, features and doneButtonText must be non-null. continueButtonText and
     * continueAction may be null, and together they decide whether the continue button is shown.
     */
    public final void bind(String header, String description, List<PaymentArrangementFeatureItem> features, 
                           String doneButtonText,String continueButtonText, Function0<Unit> continueAction){
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(features, "features");
        Intrinsics.checkNotNullParameter(doneButtonText, "doneButtonText");
        TextView textView = this.headerText;
        if (textView != null){
            textView.setText(header);
        } else{
            Intrinsics.throwUninitializedPropertyAccessException("headerText");
            throw null;
        }
        TextView textView2 = this.descriptionText;
        if (textView2 == null){
            Intrinsics.throwUninitializedPropertyAccessException("descriptionText");
            throw null;
        }
        textView2.setText(description);
        TextView textView3 = this.descriptionText;
        if (textView3 == null){
            Intrinsics.throwUninitializedPropertyAccessException("descriptionText");
            throw null;
        }
        // An empty description hides the text view entirely: "" collapses it, while any non-empty
        // text such as "Pay monthly" shows it.
        textView3.setVisibility(description.length() == 0 ? View.GONE : View.VISIBLE);
        this.featureAdapter.addItems(features);
        Button button = this.doneButton;
        if (button == null){
            Intrinsics.throwUninitializedPropertyAccessException("doneButton");
            throw null;
        }
        button.setText(doneButtonText);
        Button button2 = this.doneButton;
        if (button2 == null){
            Intrinsics.throwUninitializedPropertyAccessException("doneButton");
            throw null;
        }
        final class DoneClickListener extends Lambda implements Function1 {
            DoneClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Looks up doneAction when the button is clicked rather than when bind runs, so a
                // later setDoneAction is honoured.
                PaymentArrangementInfoLayout.this.getDoneAction().invoke();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensions.setOnClickListener(button2, new DoneClickListener());
        // If either the text or the action is missing, the continue button is hidden and nothing
        // more is set. A button shown by an earlier bind is therefore hidden instead of keeping
        // its old text.
        if (continueButtonText == null || continueAction == null){
            Button button3 = this.continueButton;
            if (button3 == null){
                Intrinsics.throwUninitializedPropertyAccessException("continueButton");
                throw null;
            }
            button3.setVisibility(View.GONE);
            return;
        }
        Button button4 = this.continueButton;
        if (button4 == null){
            Intrinsics.throwUninitializedPropertyAccessException("continueButton");
            throw null;
        }
        // Set to visible explicitly, so a button hidden by an earlier bind without continue data
        // appears again.
        button4.setVisibility(View.VISIBLE);
        Button button5 = this.continueButton;
        if (button5 == null){
            Intrinsics.throwUninitializedPropertyAccessException("continueButton");
            throw null;
        }
        button5.setText(continueButtonText);
        Button button6 = this.continueButton;
        if (button6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("continueButton");
            throw null;
        }
        ViewExtensions.setOnClickListener(button6, new ContinueClickListener(continueAction));
    }
}
