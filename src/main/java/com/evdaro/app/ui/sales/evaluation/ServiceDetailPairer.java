/*
 * Pairs the captured service with the detail it receives. It is applied after ServiceDetailLookup,
 * so each pair holds a service and the detail found for that same service's SOC SKU.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.sales.entities.lookup.Service;

import io.reactivex.functions.Function;
import kotlin.Pair;

final class ServiceDetailPairer<T, R>
  implements Function<ServiceDetailsResponse.ServiceDetail, Pair<? extends Service, ? extends ServiceDetailsResponse.ServiceDetail>>
{
  final Service service;

  ServiceDetailPairer(Service service)
  {
    this.service = service;
  }

  @Override
  public final Pair<Service, ServiceDetailsResponse.ServiceDetail> apply(ServiceDetailsResponse.ServiceDetail serviceDetail)
  {
    return new Pair<>(service, serviceDetail);
  }
}
