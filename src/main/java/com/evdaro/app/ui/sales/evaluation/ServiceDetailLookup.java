/*
 * Maps a service-details response to the detail whose id matches the captured service's SOC SKU.
 * When none matches, a new empty ServiceDetail is substituted, so the service still reaches the
 * pairing and default-filter steps.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.sales.entities.lookup.Service;

import io.reactivex.functions.Function;

final class ServiceDetailLookup<T, R>
  implements Function<ServiceDetailsResponse, ServiceDetailsResponse.ServiceDetail>
{
  final Service service;

  ServiceDetailLookup(Service service)
  {
    this.service = service;
  }

  @Override
  public final ServiceDetailsResponse.ServiceDetail apply(ServiceDetailsResponse serviceDetailsResponse)
  {
    ServiceDetailsResponse.ServiceDetail detail = serviceDetailsResponse.findServiceDetailByEnsembleId(service.getServiceSOCSKU());return detail == null ? new ServiceDetailsResponse.ServiceDetail() : detail;
  }
}
