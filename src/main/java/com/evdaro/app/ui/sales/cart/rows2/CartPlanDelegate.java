/*
 * Shows a cart plan as an expandable row, with the plan name and total price on top and a nested
 * list of its services below. createViewHolder builds a PlanViewHolder that looks up its views
 * once and wires a CartPlanServicesAdapter into the nested RecyclerView. bind copies the row's
 * text and services in, then styles the row from the expanded flag held on PlanRow. A tap on the
 * main group flips that flag and asks the outer adapter to rebind the same position, so the next
 * bind draws the new state under an animated transition.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.PlanRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CartPlanDelegate extends AbstractListItem<PlanRow> {
    /**
     * The number goes to the superclass unchanged. The holder always inflates
     * list_item_cart_detail_plan, whatever the number is.
     */
    public CartPlanDelegate(final int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public final ListViewHolder<PlanRow> createViewHolder(final ViewGroup viewGroup, final Function2<? super ClickAction, ? super Integer, Unit> clickListener, final ListAdapter<?> listAdapter) {
        return new CartPlanDelegate.PlanViewHolder(viewGroup, R.layout.list_item_cart_detail_plan, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(final ListItem listItem) {
        // Because the test is instanceof, subclasses of PlanRow are accepted too.
        return listItem instanceof PlanRow;
    }

    /**
     * Each holder owns one services adapter and one layout manager, created once and kept across
     * binds, so a rebind only replaces the adapter's items.
     */
    public static final class PlanViewHolder extends ListViewHolder<PlanRow> {
        private final TextView titleView;
        private final TextView priceView;
        private final ImageView caretImage;
        private final Group mainContainer;
        private final RecyclerView servicesList;
        private final CartPlanServicesAdapter servicesAdapter;
        private final LinearLayoutManager servicesLayoutManager;

        public PlanViewHolder(final ViewGroup viewGroup, final int layoutId, final Function2<? super ClickAction, ? super Integer, Unit> clickListener, final ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            Intrinsics.checkParameterIsNotNull(listAdapter, "adapter");
            // Views are found once per holder, so bind does no lookups. If the layout lacks one of
            // these ids, the not-null checks throw here at creation time instead of later in bind.
            final View view = this.itemView.findViewById(R.id.plan_title);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.plan_title)");
            this.titleView = (TextView)view;
            final TextView textView = (TextView)this.itemView.findViewById(R.id.plan_price);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.findViewById(R.id.plan_price)");
            this.priceView = textView;
            final ImageView imageView = (ImageView)this.itemView.findViewById(R.id.caret_image);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.findViewById(R.id.caret_image)");
            this.caretImage = imageView;
            final Group group = (Group)this.itemView.findViewById(R.id.main_container);
            Intrinsics.checkExpressionValueIsNotNull(group, "itemView.findViewById(R.id.main_container)");
            this.mainContainer = group;
            final RecyclerView recyclerView = (RecyclerView)this.itemView.findViewById(R.id.plan_services_list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "itemView.findViewById(R.id.plan_services_list)");
            this.servicesList = recyclerView;
            this.servicesAdapter = new CartPlanServicesAdapter();
            final View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            final Context context = itemView.getContext();
            // LinearLayoutManager(context) lays the services out vertically, using the row's own
            // context.
            this.servicesLayoutManager = new LinearLayoutManager(context);
            this.servicesList.setLayoutManager(this.servicesLayoutManager);
            this.servicesList.setAdapter(this.servicesAdapter);
        }

        @Override
        public void bind(final PlanRow row) {
            Intrinsics.checkParameterIsNotNull(row, "data");
            titleView.setText(row.getName());
            priceView.setText(row.getTotalPrice());
            // Services are set before the expanded check, so a collapsed row already holds its
            // items and can show them as soon as a tap makes the list VISIBLE.
            servicesAdapter.setItems(row.getPlanServices());
            // The expanded flag is stored on the row, not the holder, so it is kept through
            // scrolling and reuse. Expanded means a gray background, an up caret and the services
            // VISIBLE. Collapsed means white, a down caret and GONE.
            if (row.getExpanded()) {
                final View itemView = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray2));
                caretImage.setImageResource(R.drawable.ic_carrot_up);
                final ImageView caretImage = this.caretImage;
                final View itemView2 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
                caretImage.setContentDescription(itemView2.getContext().getString(R.string.up_arrow));
                this.servicesList.setVisibility(View.VISIBLE);
            }
            else {
                final View itemView3 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
                itemView3.setBackgroundColor(ContextCompat.getColor(itemView3.getContext(), com.qualtrics.R.color.white));
                caretImage.setImageResource(R.drawable.ic_carrot_down);
                final ImageView caretImage2 = this.caretImage;
                final View itemView4 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
                caretImage2.setContentDescription(itemView4.getContext().getString(R.string.down_arrow));
                this.servicesList.setVisibility(View.GONE);
            }
            // A plan without services has nothing to expand, so taps are ignored.
            if (row.getPlanServices().isEmpty()) {
                // This runs after the expanded branch has set the caret, so the transparent image
                // and empty description win whatever the flag says.
                this.caretImage.setImageResource(android.R.color.transparent);
                this.caretImage.setContentDescription((CharSequence)"");
                // NoOpClickListener.INSTANCE is one shared object, so no listener is allocated on
                // each bind of a row without services.
                GroupExtensionsKt.setAllOnClickListener(this.mainContainer, (Function1<? super View, Unit>)NoOpClickListener.INSTANCE);
            }
            else {
                // The listener captures the row passed to this bind and is rebuilt on every bind.
                // A recycled holder therefore toggles only the row it last bound.
                GroupExtensionsKt.setAllOnClickListener(this.mainContainer, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(final View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The transition starts on the services list before the flag flips and the
                        // rebind is requested, so layout changes from that rebind can be animated
                        // inside the list.
                        androidx.transition.TransitionManager.beginDelayedTransition(PlanViewHolder.this.servicesList, new androidx.transition.AutoTransition());
                        // Flipping the flag alone changes nothing on screen; notifyItemChanged
                        // makes the outer adapter call bind again at this position. For example,
                        // tapping a collapsed row sets expanded to true and rebinds it gray, with
                        // an up caret and a visible list. A second tap returns it to white, a down
                        // caret and GONE.
                        row.setExpanded(!row.getExpanded());
                        PlanViewHolder.this.getAdapter().notifyItemChanged(PlanViewHolder.this.getAdapterPosition());
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }
}
