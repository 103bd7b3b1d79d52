/*
 * Renders an appointment step on the confirmation list. The delegate accepts any
 * ConfirmationAppointmentNextStep and builds a holder on the appointment layout. The holder looks
 * up the address, time, directions and calendar views once, when it is constructed. On each bind
 * it sets the address and hides the time row and each button whose text is null or empty. Each
 * button that is shown is wired to the matching optional action on the bound item.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.ConfirmationAppointmentNextStep;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppointmentDelegate extends AbstractListItem<ConfirmationAppointmentNextStep> {
    public AppointmentDelegate(int viewType) {
        // SpanSize.LARGE is passed to the base class here, where the other delegates in this
        // package pass null or SMALL.
        super(viewType, DynamicGridLayoutManager.SpanSize.LARGE);
    }

    @Override
    public ListViewHolder<ConfirmationAppointmentNextStep> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new AppointmentViewHolder(parent, R.layout.list_item_confirmation_appointment_next_step, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // This is a type test only, so a ConfirmationAppointmentNextStep is accepted whichever of
        // its fields are filled.
        return data instanceof ConfirmationAppointmentNextStep;
    }

    public static final class AppointmentViewHolder extends ListViewHolder<ConfirmationAppointmentNextStep> {
        private TextView addressText;
        private Button calendarButton;
        private Button directionsButton;
        private TextView timeText;

        public AppointmentViewHolder(ViewGroup parent, int viewType, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, viewType, clickListener, adapter);
            // The views are found once per holder and kept in fields, so a bind only sets text,
            // visibility and listeners. Each cast assumes the id names a view of that type in the
            // appointment layout.
            View findViewById = this.itemView.findViewById(R.id.appointmentAddress_tv);
            this.addressText = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.appointmentTime_tv);
            this.timeText = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.appointmentDirections_btn);
            this.directionsButton = (Button) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.appointmentCalendar_btn);
            this.calendarButton = (Button) findViewById4;
        }

        @Override
        public void setItem(final ConfirmationAppointmentNextStep data) {
            this.addressText.setText(data.getAppointmentAddress());
            // Null and empty are treated alike, so a time of "" hides the row with GONE and frees
            // its space, while any non-empty value, even whitespace, is shown. Both branches set
            // visibility explicitly because a later bind for another item must undo what an
            // earlier bind did.
            if (data.getAppointmentTime() == null || data.getAppointmentTime().length() == 0) {
                this.timeText.setVisibility(View.GONE);
            } else {
                this.timeText.setVisibility(View.VISIBLE);
                this.timeText.setText(data.getAppointmentTime());
            }
            if (data.getDirectionsLabel() == null || data.getDirectionsLabel().length() == 0) {
                this.directionsButton.setVisibility(View.GONE);
            } else {
                this.directionsButton.setVisibility(View.VISIBLE);
                this.directionsButton.setText(data.getDirectionsLabel());
                // The listener captures this bind's data and reads getDirectionsAction() when
                // clicked, not when bound. A null action makes the click do nothing.
                ViewExtensions.setOnClick(this.directionsButton, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View it) {
                        Function0<Unit> directionsAction = data.getDirectionsAction();
                        if (directionsAction != null) {
                            directionsAction.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
            // The calendar button follows the same rule as the directions button: a null or empty
            // label hides it, and any other label shows it with a click handler for the item's
            // calendar action.
            if (data.getAddToCalendarLabel() == null || data.getAddToCalendarLabel().length() == 0) {
                this.calendarButton.setVisibility(View.GONE);
            } else {
                this.calendarButton.setVisibility(View.VISIBLE);
                this.calendarButton.setText(data.getAddToCalendarLabel());
                ViewExtensions.setOnClick(this.calendarButton, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View it) {
                        Function0<Unit> addToCalendarAction = data.getAddToCalendarAction();
                        if (addToCalendarAction != null) {
                            addToCalendarAction.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }
}
