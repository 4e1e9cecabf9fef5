/*
 * Yields a LocationManager for a Context. The static c delegates to a_2.d_2.v, and get() feeds it
 * the Context resolved from the provider on each call.
 */
package com.polidea.rxandroidble2;

import android.content.Context;
import android.location.LocationManager;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import provider.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class s_2 implements Factory<LocationManager> {
  /**
   * The LocationManager is tied to whichever Context this provider returns when get() runs.
   */
  public final Provider<Context> a;

  public s_2(Provider<Context> contextProvider) {
    this.a = contextProvider;
  }

  public static s_2 a(Provider<Context> contextProvider) {
    return new s_2(contextProvider);
  }

  public static LocationManager c(Context context) {
    return Preconditions.f(a_2.d_2.v(context));
  }

  @Override
  public LocationManager get() {
    return c(a.get());
  }
}
