/*
 * Runs inside a flatMap after a service icon loads. It carries the service detail values captured
 * at construction and emits them paired with the loaded drawable as a one-item Single, so both
 * reach the next step together.
 */
package com.evdaro.app.ui.account.plans;

import android.graphics.drawable.Drawable;

import com.evdaro.core.aem.entities.ServiceDetailsResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;

final class PairWithDrawable<T, R> implements Function<Drawable, SingleSource<? extends Pair<? extends ServiceDetailsResponse.ServiceDetail.Values, ? extends Drawable>>> {
    final ServiceDetailsResponse.ServiceDetail.Values values;

    PairWithDrawable(ServiceDetailsResponse.ServiceDetail.Values values) {
        this.values = values;
    }

    @Override
    public final Single<Pair<ServiceDetailsResponse.ServiceDetail.Values, Drawable>> apply(Drawable it) {
        return Single.just(TuplesKt.to(this.values, it));
    }
}
