/*
 * Renders a BillingSummaryCard: an autopay notice, the amount due with a past-due marker, the due
 * date, a credit line, an action button and optional text. It also shows either a nested list of
 * future payments or a schedule-payment group. Each holder owns an AccountListAdapter and
 * RecyclerView for the future payments; it creates them once in the constructor, then empties and
 * refills the adapter on every bind. bind works out every visibility from the card each time, so a
 * recycled holder carries nothing over from the previous card. The card's actions run only from
 * click listeners set during bind.
 */
package com.evdaro.app.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ui.account.card.BillingSummaryCard;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BillingSummaryDelegate extends AbstractListItem<BillingSummaryCard> {

  public BillingSummaryDelegate(int viewType) {
    super(viewType, null);
  }

  @Override
  public ListViewHolder<BillingSummaryCard> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
    return new BillingSummaryDelegate.BillingSummaryViewHolder(parent, R.layout.list_item_dashboard_billing_summary, onItemClick, adapter);
  }

  @Override
  public boolean canHandle(ListItem data) {
    return data instanceof BillingSummaryCard;
  }

  public static final class BillingSummaryViewHolder extends ListViewHolder<BillingSummaryCard> {

    private final TextView notificationText;
    private final TextView amountDueHeader;
    private final ImageView pastDueIcon;
    private final TextView amountDueValue;
    private final TextView creditText;
    private final RecyclerView futurePaymentList;
    private final TextView nextDueDate;
    private final Button actionButton;
    private final TextView aslText;
    private final TextView schedulePaymentButton;
    private final Group paymentGroup;
    /**
     * Owned by this holder alone and reused across binds rather than replaced, so each bind must
     * call clearItems before addItems.
     */
    private final AccountListAdapter paymentAdapter;

    public BillingSummaryViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
      super(parent, layout, onItemClick, adapter);
      this.notificationText = (TextView) this.itemView.findViewById(R.id.ap_notification_text);
      this.amountDueHeader = (TextView) this.itemView.findViewById(R.id.amount_due_header);
      this.pastDueIcon = (ImageView) this.itemView.findViewById(R.id.past_due_icon);
      this.amountDueValue = (TextView) this.itemView.findViewById(R.id.amount_due_value);
      this.creditText = (TextView) this.itemView.findViewById(R.id.credit_text);
      this.futurePaymentList = (RecyclerView) this.itemView.findViewById(R.id.future_payment_list);
      this.nextDueDate = (TextView) this.itemView.findViewById(R.id.next_due_date);
      this.actionButton = (Button) this.itemView.findViewById(R.id.action_button);
      this.aslText = (TextView) this.itemView.findViewById(R.id.asl_text);
      this.schedulePaymentButton = (TextView) this.itemView.findViewById(R.id.schedulePaymentButton);
      this.paymentGroup = (Group) this.itemView.findViewById(R.id.paGroup);
      // The nested list uses a full AccountListAdapter, so future-payment items are rendered by
      // whichever of its registered delegates accept them.
      AccountListAdapter adapter2 = new AccountListAdapter();
      paymentAdapter = adapter2;
      futurePaymentList.setAdapter(adapter2);
      View itemView = this.itemView;
      Context context = itemView.getContext();
      // Uses a LinearLayoutManager built from the row's context; a RecyclerView with no layout
      // manager lays out no children.
      futurePaymentList.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Shows the text when it has at least one character, and otherwise hides the view with GONE.
     * text must not be null, because length() is called on it.
     */
    private final void setTextOrHide(TextView view, String text) {
      boolean visible;
      if (text.length() > 0) {
        visible = true;
      } else {
        visible = false;
      }
      if (visible) {
        view.setVisibility(View.VISIBLE);
        view.setText(text);
      } else {
        view.setVisibility(View.GONE);
      }
    }

    @Override
    public void bind(BillingSummaryCard item) {
      BillingSummaryCard data = item;
      super.bind(data);
      boolean visible;
      // The autopay line is shown only when its text is non-empty. Its icon goes into the left
      // compound drawable slot at its intrinsic size.
      if (data.getAutoPayNotificationText().length() > 0) {
        visible = true;
      } else {
        visible = false;
      }
      if (visible) {
        notificationText.setVisibility(View.VISIBLE);
        notificationText.setCompoundDrawablesWithIntrinsicBounds(data.getAutoPayIcon(), null, null, null);
        notificationText.setText(data.getAutoPayNotificationText());
      } else {
        notificationText.setVisibility(View.GONE);
      }
      amountDueHeader.setText(data.getDueLabel());
      amountDueValue.setText(ViewTextHelper.INSTANCE.superscriptDollars(data.getDueAmount()));
      pastDueIcon.setVisibility(data.isPastDue() ? View.VISIBLE : View.GONE);
      nextDueDate.setText(data.getDueDate());
      setTextOrHide(creditText, data.getCreditText());
      // The nested adapter is emptied first, so a recycled holder never shows the previous card's
      // future payments, even when this card has none.
      paymentAdapter.clearItems();
      // With no future payments, the list is hidden and the schedule-payment group shows only when
      // the card is past due and payment arrangements are not disabled. For example, isPastDue
      // true with getDisablePaymentArrangements false shows the group; either flag the other way
      // hides it.
      if (data.getFuturePaymentItems().isEmpty()) {
        futurePaymentList.setVisibility(View.GONE);
        if (data.isPastDue() && !data.getDisablePaymentArrangements()) {
          // The lambda captures this card, so a tap on the schedule button calls this card's
          // payLaterAction.
          ViewExtensions.setOnClick(schedulePaymentButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
              data.getPayLaterAction().invoke();
              return Unit.INSTANCE;
            }
          });
          paymentGroup.setVisibility(View.VISIBLE);
        } else {
          paymentGroup.setVisibility(View.GONE);
        }
      } else {
        // When future payments exist, showFuturePayments alone decides whether they are listed,
        // and the schedule-payment group is hidden either way.
        if (data.getShowFuturePayments()) {
          paymentAdapter.addItems(data.getFuturePaymentItems());
          futurePaymentList.setVisibility(View.VISIBLE);
        } else {
          futurePaymentList.setVisibility(View.GONE);
        }
        paymentGroup.setVisibility(View.GONE);
      }
      actionButton.setText(data.getButtonText());
      // Each bind sets a new listener holding this card and replaces the old one, so the button
      // always runs the action of the card currently bound.
      actionButton.setOnClickListener(new BillingSummaryDelegate.BillingSummaryViewHolder.ActionButtonClickListener(data));
      aslText.setText(data.getAslText());
      boolean aslEmpty;
      // The text is set even when empty; an empty string then hides the view with GONE.
      if (data.getAslText().length() == 0) {
        aslEmpty = true;
      } else {
        aslEmpty = false;
      }
      aslText.setVisibility(aslEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the card it was built with and runs that card's button action on click.
     * getButtonAction is read at click time, not at bind time.
     */
    static final class ActionButtonClickListener implements View.OnClickListener {

      final BillingSummaryCard card;

      ActionButtonClickListener(BillingSummaryCard card) {
        super();
        this.card = card;
      }

      @Override
      public final void onClick(View v) {
        this.card.getButtonAction().invoke();
      }
    }
  }
}
