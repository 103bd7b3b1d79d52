/*
 * Fills a store detail panel from one StoreInfoVO. The host first asks getLayoutResId which layout
 * to inflate, then passes the inflated root to onViewCreated, which keeps it and attaches the tap
 * handlers. After that, each bind call copies address, distance, phone, hours, icons, button
 * drawables and the disclaimer into the child views. Every private helper reads the shared view
 * field, and each one throws an uninitialized-property exception if it runs before onViewCreated.
 * Child views are looked up with findViewById each time they are needed rather than kept in
 * fields, so rebinding the same root for another store always writes into the current layout.
 */
package com.evdaro.app.ui.store;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.store.locator.StoreDetailsHolder;
import com.evdaro.app.ui.store.storeinfo.MarkerType;
import com.evdaro.app.ui.store.storeinfo.StoreInfoVO;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.findAStore.entities.ImoStoreInfo;

import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;

public final class StoreDetailView implements StoreDetailsHolder<StoreInfoVO> {
    /**
     * Set once in the constructor and only read back through getLayoutResId. The host therefore
     * inflates the same detail layout for every store this holder shows.
     */
    private final int layoutId;
    /**
     * Receives every tap from the panel. The click handlers reach it through this field, and it is
     * final, so all handlers created over the holder's life report to the same object.
     */
    private final FindAStoreProgressView listener;
    /**
     * Stays null until onViewCreated assigns it. Each method copies it into a local and checks
     * that local before use, so calling bind or any helper too early throws instead of failing
     * later with a NullPointerException inside a lookup.
     */
    private View view;

    /**
     * Rejects a null listener at once, so the click handlers never have to test the field. The
     * layout id is fixed here and does not depend on any argument.
     */
    public StoreDetailView(FindAStoreProgressView ImoDetailListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ImoDetailListener, "ImoDetailListener");
        listener = ImoDetailListener;
        layoutId = R.layout.imo_find_store_detail;
    }

    /**
     * Attaches the four tap handlers once per view: address row and directions to openDirections,
     * call to showError, phone row to showLoading. Each handler passes no store
     * data, so the listener must already know which store is shown.
     */
    private final void bindClickListeners() {
        // This check runs before the first setOnClickListener. If the view is missing, the method
        // throws with no handler attached, rather than leaving some rows wired and others not.
        View view = this.view;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ((LinearLayout)view.findViewById(ViewIds.storeAddress_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The address row and the directions button both end up here, so tapping either
                // one has the same effect.
                listener.openDirections();
            }
        });
        View view2 = this.view;
        if (view2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ((Button)view2.findViewById(ViewIds.directions_store)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.openDirections();
            }
        });
        View view3 = this.view;
        if (view3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ((Button)view3.findViewById(ViewIds.call_store)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.showError();
            }
        });
        View view4 = this.view;
        if (view4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ((LinearLayout)view4.findViewById(ViewIds.storePhone_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.showLoading();
            }
        });
    }

    /**
     * The visibility of salesHrs is the only record of whether the full hours are open; there is
     * no separate flag. A GONE view counts as collapsed, so a tap expands it and shows the up
     * arrow. Any other visibility collapses it and shows the down arrow. Because bindHours leaves
     * salesHrs GONE for the two marker types it handles, the first tap after a bind always
     * expands.
     */
    private final void toggleSalesHours() {
        View view = this.view;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        TextView salesHrsView = (TextView)view.findViewById(ViewIds.salesHrs);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(salesHrsView, "view.salesHrs");
        // 8 is the value of View.GONE. INVISIBLE, or VISIBLE after an expand, both lead to the
        // collapse branch.
        if (salesHrsView.getVisibility() == 8) {
            View view2 = this.view;
            if (view2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            TextView todayHoursView = (TextView)view2.findViewById(ViewIds.todayHours);
            View view3 = this.view;
            if (view3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // The arrow goes in the end slot of todayHours, the third of the four drawable
            // arguments. The other slots are cleared to null on every toggle.
            todayHoursView.setCompoundDrawablesWithIntrinsicBounds(null, null, view3.getContext().getDrawable(R.drawable.ic_carrot_up), null);
            ViewTextHelper instance = ViewTextHelper.INSTANCE;
            View view4 = this.view;
            if (view4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            TextView salesHrsView2 = (TextView)view4.findViewById(ViewIds.salesHrs);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(salesHrsView2, "view.salesHrs");
            // Expands the same salesHrs view whose text bindHours set before hiding it, so the
            // expanded view shows the current store's full hours.
            instance.expand(salesHrsView2);
        } else {
            View view5 = this.view;
            if (view5 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            TextView todayHoursView2 = (TextView)view5.findViewById(ViewIds.todayHours);
            View view6 = this.view;
            if (view6 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // The down arrow matches the icon bindHours sets first, so after collapsing, the row
            // looks the same as it did right after a bind.
            todayHoursView2.setCompoundDrawablesWithIntrinsicBounds(null, null, view6.getContext().getDrawable(R.drawable.ic_carrot_down), null);
            ViewTextHelper instance2 = ViewTextHelper.INSTANCE;
            View view7 = this.view;
            if (view7 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            TextView salesHrsView3 = (TextView)view7.findViewById(ViewIds.salesHrs);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(salesHrsView3, "view.salesHrs");
            // The collapse goes through ViewTextHelper instead of a direct setVisibility. The next
            // tap relies on that helper's final visibility to decide which branch to take.
            instance2.collapse(salesHrsView3);
        }
    }

    /**
     * Hides the repair row together with the store-hours divider, so no divider is left with
     * nothing below it. Setting both to GONE on every call also clears what an earlier bind for
     * another store may have shown.
     */
    private final void hideRepairHours() {
        View view = this.view;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        LinearLayout repairHoursView = (LinearLayout)view.findViewById(ViewIds.repairHours_container);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repairHoursView, "view.repairHours_container");
        repairHoursView.setVisibility(View.GONE);
        View view2 = this.view;
        if (view2 != null) {
            View storeHoursDivider = view2.findViewById(ViewIds.storeHoursDivider);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeHoursDivider, "view.storeHoursDivider");
            storeHoursDivider.setVisibility(View.GONE);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Mirror of hideRepairHours: the row, its text and the divider are shown together. The divider
     * is made VISIBLE last, after the text is in place.
     */
    private final void showRepairHours(String repairHours) {
        View view = this.view;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        LinearLayout repairHoursView = (LinearLayout)view.findViewById(ViewIds.repairHours_container);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repairHoursView, "view.repairHours_container");
        repairHoursView.setVisibility(View.VISIBLE);
        View view2 = this.view;
        if (view2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        TextView repairHoursView2 = (TextView) view2.findViewById(ViewIds.repairHrs);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repairHoursView2, "view.repairHrs");
        repairHoursView2.setText(repairHours);
        View view3 = this.view;
        if (view3 != null) {
            View storeHoursDivider = view3.findViewById(ViewIds.storeHoursDivider);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeHoursDivider, "view.storeHoursDivider");
            storeHoursDivider.setVisibility(View.VISIBLE);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * A null distance hides the label. Any other value is shown through the store_distance string
     * resource. Both branches set visibility, so rebinding the same view from a store with a
     * distance to one without leaves no stale text showing.
     */
    private final void bindDistance(StoreInfoVO storeInfoVO) {
        if (storeInfoVO.getDistance() == null) {
            View view = this.view;
            if (view != null) {
                TextView storeDistanceView = (TextView)view.findViewById(ViewIds.storeDistance);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeDistanceView, "view.storeDistance");
                storeDistanceView.setVisibility(View.GONE);
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        View view2 = this.view;
        if (view2 != null) {
            TextView storeDistanceView2 = (TextView)view2.findViewById(ViewIds.storeDistance);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeDistanceView2, "view.storeDistance");
            storeDistanceView2.setVisibility(View.VISIBLE);
            View view3 = this.view;
            if (view3 != null) {
                TextView storeDistanceView3 = (TextView)view3.findViewById(ViewIds.storeDistance);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeDistanceView3, "view.storeDistance");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                View view4 = this.view;
                if (view4 != null) {
                    String string = view4.getContext().getString(R.string.store_distance);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "view.context.getString(R.string.store_distance)");
                    // The distance is the only format argument, so the resource must need at most
                    // one. A pattern that needs a second argument would make String.format throw,
                    // and the default locale decides things such as the decimal separator. For
                    // example, if the pattern were "%s away" and the distance 1.2, the label would
                    // read "1.2 away".
                    String format = String.format(string, Arrays.copyOf(new Object[]{storeInfoVO.getDistance()}, 1));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    storeDistanceView3.setText(format);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * Sales hours text is written on every bind. What differs is which hours row is visible. For
     * the two marker types tested below, today's hours are shown with a down arrow and a tap
     * toggle, while the full sales hours start hidden. Every other marker type shows the full
     * sales hours directly and hides the today row. Repair hours are then shown or hidden on their
     * own, whichever branch ran.
     */
    private final void bindHours(StoreInfoVO storeInfoVO) {
        View view = this.view;
        if (view != null) {
            TextView salesHrsView = (TextView)view.findViewById(ViewIds.salesHrs);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(salesHrsView, "view.salesHrs");
            // The text is set before the branch, so toggleSalesHours has the current store's full
            // hours ready to expand even while the view is hidden.
            salesHrsView.setText(storeInfoVO.getSalesHours());
            // T-Mobile stores show today's hours, which expand to the full sales hours on tap.
            if (storeInfoVO.getMarkerType() == MarkerType.TMOBILE || storeInfoVO.getMarkerType() == MarkerType.SPRINT_TMOBILE) {
                View view2 = this.view;
                if (view2 != null) {
                    TextView salesHrsView2 = (TextView)view2.findViewById(ViewIds.salesHrs);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(salesHrsView2, "view.salesHrs");
                    // Starting GONE is what toggleSalesHours reads as collapsed, so this line and
                    // the down arrow below must stay in step.
                    salesHrsView2.setVisibility(View.GONE);
                    View view3 = this.view;
                    if (view3 != null) {
                        TextView todayHoursView = (TextView)view3.findViewById(ViewIds.todayHours);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(todayHoursView, "view.todayHours");
                        todayHoursView.setText(storeInfoVO.getTodayHours());
                        View view4 = this.view;
                        if (view4 != null) {
                            TextView todayHoursView2 = (TextView)view4.findViewById(ViewIds.todayHours);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(todayHoursView2, "view.todayHours");
                            todayHoursView2.setVisibility(View.VISIBLE);
                            View view5 = this.view;
                            if (view5 != null) {
                                TextView todayHoursView3 = (TextView)view5.findViewById(ViewIds.todayHours);
                                View view6 = this.view;
                                if (view6 != null) {
                                    todayHoursView3.setCompoundDrawablesWithIntrinsicBounds(null, null, view6.getContext().getDrawable(R.drawable.ic_carrot_down), null);
                                    View view7 = this.view;
                                    if (view7 != null) {
                                        ((TextView)view7.findViewById(ViewIds.todayHours)).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View view) {
                                                // setOnClickListener replaces any earlier handler,
                                                // so repeated binds keep a single toggle on
                                                // todayHours rather than stacking them.
                                                toggleSalesHours();
                                            }
                                        });
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                // This branch hides todayHours but does not remove its click listener. The
                // listener cannot be reached while the row is GONE, and a later bind of one of the
                // two marker types sets it again.
                View view8 = this.view;
                if (view8 != null) {
                    TextView salesHrsView3 = (TextView)view8.findViewById(ViewIds.salesHrs);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(salesHrsView3, "view.salesHrs");
                    salesHrsView3.setVisibility(View.VISIBLE);
                    View view9 = this.view;
                    if (view9 != null) {
                        TextView todayHoursView4 = (TextView)view9.findViewById(ViewIds.todayHours);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(todayHoursView4, "view.todayHours");
                        todayHoursView4.setVisibility(View.GONE);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
            CharSequence repairHours = storeInfoVO.getRepairHours();
            // A null or zero-length value hides the row, but whitespace-only text still counts as
            // present. For example, "  " shows a repair row with blank hours, unlike the
            // disclaimer in bind, which uses isBlank.
            if (repairHours == null || repairHours.length() == 0) {
                hideRepairHours();
                return;
            }
            showRepairHours(storeInfoVO.getRepairHours());
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * Each of the three icons is tinted on every bind using the view's context, whether or not it
     * ends up visible. Visibility is then decided per store: the repair and language icons follow
     * their boolean flags, and the open-now icon needs both a non-null ImoStoreInfo and isOpenNow.
     */
    private final void bindIcons(StoreInfoVO storeInfoVO) {
        ViewTextHelper instance = ViewTextHelper.INSTANCE;
        View view = this.view;
        if (view != null) {
            Context context = view.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
            View view2 = this.view;
            if (view2 != null) {
                ImageView repairIconView = (ImageView)view2.findViewById(ViewIds.repairIcon);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repairIconView, "view.repairIcon");
                instance.tintIcon(context, repairIconView);
                ViewTextHelper instance2 = ViewTextHelper.INSTANCE;
                View view3 = this.view;
                if (view3 != null) {
                    Context context2 = view3.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                    View view4 = this.view;
                    if (view4 != null) {
                        ImageView spanishIconView = (ImageView)view4.findViewById(ViewIds.spanishIcon);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spanishIconView, "view.spanishIcon");
                        instance2.tintIcon(context2, spanishIconView);
                        ViewTextHelper instance3 = ViewTextHelper.INSTANCE;
                        View view5 = this.view;
                        if (view5 != null) {
                            Context context3 = view5.getContext();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "view.context");
                            View view6 = this.view;
                            if (view6 != null) {
                                ImageView openNowIconView = (ImageView)view6.findViewById(ViewIds.openNowIcon);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openNowIconView, "view.openNowIcon");
                                instance3.tintIcon(context3, openNowIconView);
                                View view7 = this.view;
                                if (view7 != null) {
                                    ImageView repairIconView2 = (ImageView)view7.findViewById(ViewIds.repairIcon);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repairIconView2, "view.repairIcon");
                                    // 0 is View.VISIBLE and 8 is View.GONE. The same mapping is
                                    // used for the two icons below.
                                    repairIconView2.setVisibility(storeInfoVO.isRepair() ? 0 : 8);
                                    View view8 = this.view;
                                    if (view8 != null) {
                                        ImageView spanishIconView2 = (ImageView)view8.findViewById(ViewIds.spanishIcon);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spanishIconView2, "view.spanishIcon");
                                        spanishIconView2.setVisibility(storeInfoVO.isSpanish() ? 0 : 8);
                                        View view9 = this.view;
                                        if (view9 != null) {
                                            ImageView openNowIconView2 = (ImageView)view9.findViewById(ViewIds.openNowIcon);
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openNowIconView2, "view.openNowIcon");
                                            ImoStoreInfo imoStoreInfo = storeInfoVO.getImoStoreInfo();
                                            // A store without an ImoStoreInfo is treated as not
                                            // open now, so the icon is hidden instead of the call
                                            // throwing on null.
                                            openNowIconView2.setVisibility(imoStoreInfo == null || !imoStoreInfo.isOpenNow() ? 8 : 0);
                                            return;
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    @Override // com.evdaro.app.ui.store.locator.StoreDetailsHolder
    public int getLayoutResId() {
        // Returns the layout id fixed in the constructor. The host must inflate this layout, or
        // the findViewById lookups for the ids used here may find nothing.
        return this.layoutId;
    }

    @Override // com.evdaro.app.ui.store.locator.StoreDetailsHolder
    public void onViewCreated(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        bindClickListeners();
    }

    @Override // com.evdaro.app.ui.store.locator.StoreDetailsHolder
    public void bind(StoreInfoVO storeInfoVO) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storeInfoVO, "storeInfo");
        View view = this.view;
        if (view != null) {
            TextView addressView = (TextView)view.findViewById(ViewIds.address);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addressView, "view.address");
            addressView.setText(storeInfoVO.getAddress());
            bindDistance(storeInfoVO);
            View view2 = this.view;
            if (view2 != null) {
                TextView phoneView = (TextView)view2.findViewById(ViewIds.phone);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(phoneView, "view.phone");
                // The raw phone value is passed through PhoneNumbers.formatPhoneNumber. The text
                // shown is that method's result, not the stored value.
                phoneView.setText(PhoneNumbers.formatPhoneNumber(storeInfoVO.getPhone()));
                bindHours(storeInfoVO);
                bindIcons(storeInfoVO);
                // The button drawables use resource ids in the top slot; 0 in the other slots
                // means no drawable there. They are set on every bind even though they never
                // change between stores.
                View view3 = this.view;
                if (view3 != null) {
                    ((Button)view3.findViewById(ViewIds.directions_store)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_directions_black_24dp, 0, 0);
                    View view4 = this.view;
                    if (view4 != null) {
                        ((Button)view4.findViewById(ViewIds.call_store)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_phone_black_24dp, 0, 0);
                        View view5 = this.view;
                        if (view5 != null) {
                            TextView covidDisclaimerView = (TextView)view5.findViewById(ViewIds.covidDisclaimer);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(covidDisclaimerView, "view.covidDisclaimer");
                            // The link movement method is set before the text and even when the
                            // view will be hidden. This keeps links in the HTML text tappable
                            // whenever the disclaimer is shown.
                            covidDisclaimerView.setMovementMethod(LinkMovementMethod.getInstance());
                            String covidDisclaimerText = storeInfoVO.getCovidDisclaimerText();
                            // Null, empty or whitespace-only text hides the disclaimer. For
                            // example, a value of "   " is hidden rather than shown as an empty
                            // block.
                            if (covidDisclaimerText == null || kotlin.text.StringsKt.isBlank(covidDisclaimerText)) {
                                View view6 = this.view;
                                if (view6 != null) {
                                    TextView covidDisclaimerView2 = (TextView)view6.findViewById(ViewIds.covidDisclaimer);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(covidDisclaimerView2, "view.covidDisclaimer");
                                    covidDisclaimerView2.setVisibility(View.GONE);
                                    return;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            View view7 = this.view;
                            if (view7 != null) {
                                TextView covidDisclaimerView3 = (TextView)view7.findViewById(ViewIds.covidDisclaimer);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(covidDisclaimerView3, "view.covidDisclaimer");
                                covidDisclaimerView3.setVisibility(View.VISIBLE);
                                View view8 = this.view;
                                if (view8 != null) {
                                    TextView covidDisclaimerView4 = (TextView)view8.findViewById(ViewIds.covidDisclaimer);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(covidDisclaimerView4, "view.covidDisclaimer");
                                    // Legacy HTML mode on API 24 and up matches
                                    // what the one-argument call does on older versions.
                                    covidDisclaimerView4.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(storeInfoVO.getCovidDisclaimerText(), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(storeInfoVO.getCovidDisclaimerText()));
                                    return;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
