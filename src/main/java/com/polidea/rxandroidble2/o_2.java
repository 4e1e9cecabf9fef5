/*
 * Produces a Boolean from a Context and an API level by calling a_2.d_2.s. get() resolves both
 * providers each time, so the answer is recomputed on every call and never stored in this class.
 */
package com.polidea.rxandroidble2;

import android.content.Context;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import provider.Provider;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class o_2 implements Factory<Boolean> {
  public final Provider<Context> a;

  /**
   * The Integer from this provider is unboxed when it is passed to c, so a null would throw
   * NullPointerException.
   */
  public final Provider<Integer> b;

  public o_2(Provider<Context> contextProvider,
      Provider<Integer> sdkIntProvider) {
    this.a = contextProvider;
    this.b = sdkIntProvider;
  }

  public static o_2 a(Provider<Context> contextProvider,
      Provider<Integer> sdkIntProvider) {
    return new o_2(contextProvider, sdkIntProvider);
  }

  public static boolean c(Context context, int sdkInt) {
    return a_2.d_2.s(context, sdkInt);
  }

  @Override
  public Boolean get() {
    return c(a.get(), b.get());
  }
}
