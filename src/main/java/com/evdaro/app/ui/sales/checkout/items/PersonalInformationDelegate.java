/*
 * Renders the contact details card at checkout. The delegate claims ContactItem items, and the
 * holder caches its views in the constructor. The whole card is clickable through a
 * DebouncedClickListener, and the edit button triggers that same card click when a ClickThrottle
 * allows it. On bind the holder sets the title and then shows one of two sections. It shows an
 * incomplete notice when the item reports empty required fields, and the name, formatted phone and
 * email otherwise. Each branch sets both sections' visibility, so a recycled holder never shows
 * both.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.ContactItem;
import com.evdaro.app.util.ClickThrottle;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PersonalInformationDelegate extends AbstractListItem<ContactItem> {
   public PersonalInformationDelegate(int layoutID) {
      super(layoutID, null);
   }

   @Override
   public ListViewHolder<ContactItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
      return new PersonalInformationDelegate.PersonalInformationHolder(parent, R.layout.list_item_personal_information, clickHandler, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      return data instanceof ContactItem;
   }

   public static final class PersonalInformationHolder extends ListViewHolder<ContactItem> {
      /**
       * Throttle state belongs to this holder, so taps on one card's edit button do not affect
       * another card.
       */
      private final ClickThrottle toggleState;
      private TextView cardTitle;
      private TextView name;
      private TextView phone;
      private TextView email;
      private LinearLayout contentSection;
      private LinearLayout incompleteSection;
      private TextView incompleteLabel;
      private Button editButton;

      public PersonalInformationHolder(ViewGroup parent, int layoutID, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
         super(parent, layoutID, clickHandler, adapter);
         View view = this.itemView.findViewById(R.id.cardTitle_tv);
         this.cardTitle = (TextView)view;
         view = this.itemView.findViewById(R.id.name_tv);
         this.name = (TextView)view;
         view = this.itemView.findViewById(R.id.phone_tv);
         this.phone = (TextView)view;
         view = this.itemView.findViewById(R.id.email_tv);
         this.email = (TextView)view;
         view = this.itemView.findViewById(R.id.content_section);
         this.contentSection = (LinearLayout)view;
         view = this.itemView.findViewById(R.id.incomplete_section);
         this.incompleteSection = (LinearLayout)view;
         view = this.itemView.findViewById(R.id.incompleteLabel_tv);
         this.incompleteLabel = (TextView)view;
         view = this.itemView.findViewById(R.id.edit_button);
         this.editButton = (Button)view;
         this.toggleState = new ClickThrottle();
         // The listener is given the holder itself; what it does on a click is decided inside
         // DebouncedClickListener.
         this.itemView.setOnClickListener(new DebouncedClickListener(this));
         // The edit button forwards to the card's own click, throttled.
         this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // A tap inside the throttle interval is dropped. Otherwise callOnClick runs the
               // card's own listener, so the edit button and the card share one click path.
               if(PersonalInformationDelegate.PersonalInformationHolder.this.toggleState.isIntervalElapsed()) {
                  PersonalInformationDelegate.PersonalInformationHolder.this.itemView.callOnClick();
               }

            }
         });
      }

      @Override
      public void bind(ContactItem data) {
         super.bind(data);
         this.cardTitle.setText(data.getTitle());
         TextView target;
         String text;
         // Empty required fields take priority: the content section is hidden even when some
         // fields are filled.
         if(data.hasEmptyRequiredFields()) {
            // One section is hidden before the other is shown, in both branches.
            this.contentSection.setVisibility(View.GONE);
            this.incompleteSection.setVisibility(View.VISIBLE);
            target = this.incompleteLabel;
            text = data.getIncompleteLabel();
         } else {
            this.incompleteSection.setVisibility(View.GONE);
            this.contentSection.setVisibility(View.VISIBLE);
            this.name.setText(data.getName());
            // Only the phone number is reformatted; the name and email are shown as given.
            this.phone.setText(PhoneNumbers.formatPhoneNumber(data.getPhone()));
            target = this.email;
            text = data.getEmail();
         }

         // Both branches end in this one setText: the incomplete label gets its text in the first
         // branch, the email view in the second.
         target.setText(text);
      }
   }
}
