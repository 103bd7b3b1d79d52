/*
 * Mutable property reference to a DynamicSpanSizeLookup's medium span: get and set go through the
 * lookup's static getMediumSpan and setMediumSpan on the bound receiver, with the value passed as
 * an Integer.
 */
package com.evdaro.app.ui.base.list;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final /* synthetic */ class MediumSizeProperty extends MutablePropertyReference0Impl {
	MediumSizeProperty(DynamicGridLayoutManager.DynamicSpanSizeLookup lookup) {
		super(lookup, DynamicGridLayoutManager.DynamicSpanSizeLookup.class, "medium", "getMedium()Ljava/lang/Integer;", 0);
	}

	@Override
	public Object get() {
		return DynamicGridLayoutManager.DynamicSpanSizeLookup.getMediumSpan((DynamicGridLayoutManager.DynamicSpanSizeLookup)this.receiver);
	}

	@Override
	public void set(Object value) {
		DynamicGridLayoutManager.DynamicSpanSizeLookup.setMediumSpan((DynamicGridLayoutManager.DynamicSpanSizeLookup)this.receiver, (Integer)value);
	}
}
