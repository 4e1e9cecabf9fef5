/*
 * Produces an Observable<Boolean> from the API level and a LocationStatus by calling a_2.d_2.w.
 * get() resolves both providers on every call and hands back a new Observable from w each time,
 * without storing any of them.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import client.LocationStatus;
import provider.Provider;
import reactive.Observable;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class t_2 implements Factory<Observable<Boolean>> {
  public final Provider<Integer> a;

  public final Provider<LocationStatus> b;

  /**
   * sdkIntProvider feeds an int parameter, so a null Integer from it throws NullPointerException
   * in get() when it is unboxed.
   */
  public t_2(Provider<Integer> sdkIntProvider,
      Provider<LocationStatus> locationStatusProvider) {
    this.a = sdkIntProvider;
    this.b = locationStatusProvider;
  }

  public static t_2 a(Provider<Integer> sdkIntProvider,
      Provider<LocationStatus> locationStatusProvider) {
    return new t_2(sdkIntProvider, locationStatusProvider);
  }

  /**
   * Static form for callers that already hold the API level and a LocationStatus.
   */
  public static Observable<Boolean> c(int sdkInt,
      LocationStatus locationStatus) {
    return Preconditions.f(a_2.d_2.w(sdkInt, locationStatus));
  }

  @Override
  public Observable<Boolean> get() {
    return c(a.get(), b.get());
  }
}
