/*
 * Filter that keeps only service/detail pairs whose detail is flagged default, ignoring the
 * Service half. A single shared, stateless instance serves every use.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.sales.entities.lookup.Service;

import io.reactivex.functions.Predicate;
import kotlin.Pair;

final class DefaultServiceFilter<T>
  implements Predicate<Pair<Service, ServiceDetailsResponse.ServiceDetail>>
{
  public static final DefaultServiceFilter INSTANCE = new DefaultServiceFilter<>();

  @Override
  public final boolean test(Pair<Service, ServiceDetailsResponse.ServiceDetail> pair)
  {
    return pair.getSecond().isDefault();
  }
}
