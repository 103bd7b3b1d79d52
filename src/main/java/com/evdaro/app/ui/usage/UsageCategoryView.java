/*
 * Row showing one usage category. On creation it inflates its layout into itself and injects its
 * members through a freshly built component. setViewModel fills in the title and amount, may show
 * a status dot, and may restyle both texts. showPlanChanged hides the row content and shows a
 * plan-changed message instead.
 */
package com.evdaro.app.ui.usage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.app.App;
import com.evdaro.app.ViewIds;
import com.evdaro.app.di.ActivityInjector;
import com.evdaro.app.di.AppComponentImpl;
import com.evdaro.care.R;
import com.evdaro.core.usage.entity.UsageLineItem;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class UsageCategoryView extends LinearLayout {
	/**
	 * Created lazily by getChildView; maps view IDs to child views already looked up.
	 */
	private HashMap viewCache;

	public UsageCategoryView(Context context) {
		super(context);

		Intrinsics.checkNotNullParameter(context, "context");
		initView();
	}

	/**
	 * Builds a new component on every call from the application component reached through this
	 * view's context. The checkNotNull calls throw if the context or the built component is null.
	 */
	private final ActivityInjector buildComponent() {
		AppComponentImpl.Builder builder = AppComponentImpl.builder();
		App.AppProvider appProvider = App.Companion;
		Context context = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		builder.graph(appProvider.from(context).component());
		ActivityInjector component = builder.build();
		Intrinsics.checkNotNullExpressionValue(component, "DaggerUiComponent.builde\u2026.component())\n\t\t\t.build()");
		return component;
	}

	private final void initView() {
		// Inflates with this view as parent, so the layout's children are attached to this row and
		// can be found before injection runs.
		View.inflate(this.getContext(), R.layout.usage_category, this);
		this.buildComponent().injectUsageCategoryView(this);
	}

	private final void applyBoldStyle() {
		((TextView) this.getChildView(ViewIds.category_title)).setTextAppearance(R.style.UsageOverageText);
		((TextView) this.getChildView(ViewIds.category_amount_used)).setTextAppearance(R.style.UsageOverageText);
	}

	/**
	 * A found view is cached under its ID. A missing ID stores null, which the next call treats as
	 * a miss and looks up again.
	 */
	public View getChildView(int id) {
		View view;
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		HashMap cache = this.viewCache;
		view = (View) cache.get(id);
		if (view == null) {
			view = findViewById(id);
			cache.put(id, view);
		}


		return view;
	}


	public final void showPlanChanged() {
		LinearLayout categoryItem = (LinearLayout) this.getChildView(ViewIds.usage_category_item);
		Intrinsics.checkNotNullExpressionValue(categoryItem, "usage_category_item");
		categoryItem.setVisibility(View.GONE);
		LinearLayout planChangeLayout = (LinearLayout) this.getChildView(ViewIds.planChangeLayout);
		Intrinsics.checkNotNullExpressionValue(planChangeLayout, "planChangeLayout");
		planChangeLayout.setVisibility(View.VISIBLE);
		TextView planChanged = (TextView) this.getChildView(ViewIds.planChanged);
		Intrinsics.checkNotNullExpressionValue(planChanged, "planChanged");
		planChanged.setText(this.getResources().getText(R.string.usage_plan_changed));
	}

	/**
	 * Warning takes precedence: with both flags true, the alert icon is used. Either flag alone
	 * makes the dot visible. With both false, the dot's image and visibility are left as they
	 * were.
	 */
	public final void showOverageIndicator(boolean showOverage, boolean showWarning) {
		if (showOverage || showWarning) {
			if (showWarning) {
				((ImageView) this.getChildView(ViewIds.overage_dot)).setImageResource(R.drawable.ic_minialert);
			} else if (showOverage) {
				((ImageView) this.getChildView(ViewIds.overage_dot)).setImageResource(R.drawable.ic_miniwarning);
			}

			ImageView overageDot = (ImageView) this.getChildView(ViewIds.overage_dot);
			Intrinsics.checkNotNullExpressionValue(overageDot, "overage_dot");
			overageDot.setVisibility(View.VISIBLE);
		}

	}

	public final void setViewModel(UsageLineItem lineItem) {
		Intrinsics.checkNotNullParameter(lineItem, "lineItem");
		TextView view = (TextView) this.getChildView(ViewIds.category_title);
		Intrinsics.checkNotNullExpressionValue(view, "category_title");
		view.setText(lineItem.getLabel());
		view = (TextView) this.getChildView(ViewIds.category_amount_used);
		Intrinsics.checkNotNullExpressionValue(view, "category_amount_used");
		view.setText(lineItem.getValue());
		// isAlert feeds showOverage and isWarn feeds showWarning. For example, isAlert true with
		// isWarn false sets ic_miniwarning.
		this.showOverageIndicator(lineItem.isAlert(), lineItem.isWarn());
		// The bold style is only applied here and is never reverted.
		if (lineItem.getTextIsBold()) {
			this.applyBoldStyle();
		}

	}
}
