/*
 * Configures a list adapter for payment-method screens. Its constructor registers three delegates
 * on the inherited delegates manager: payment-history cards, section headers and installment rows,
 * built with the arguments 0, 1 and 2.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.list.InstallmentDelegate;

public final class PaymentMethodsAdapter extends ListAdapter<ListItem> {
	public PaymentMethodsAdapter() {
		AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
		delegatesManager.addDelegate(new PaymentCardDelegate2(0));
		delegatesManager.addDelegate(new SectionHeaderDelegate2(1));
		delegatesManager.addDelegate(new InstallmentDelegate(2));
	}
}
