/*
 * Turns a list of services into an Observable that emits each one in list order and then
 * completes; an empty list completes at once. One shared instance serves every use.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.lookup.Service;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

final class ServicesFlattener<T, R>
  implements Function<List<Service>, ObservableSource<? extends Service>>
{
  public static final ServicesFlattener INSTANCE = new ServicesFlattener<>();

  @Override
  public final ObservableSource<? extends Service> apply(List<Service> it)
  {
    return Observable.fromIterable(it);
  }
}
