/*
 * Computes a Boolean from a Context through a_2.d_2.u and records ClientScope. get() resolves the
 * Context and recomputes the value on each call, and nothing is cached in this class.
 */
package com.polidea.rxandroidble2;

import android.content.Context;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import provider.Provider;

@ScopeMetadata("com.polidea.rxandroidble2.ClientScope")
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class q_2 implements Factory<Boolean> {
  public final Provider<Context> a;

  public q_2(Provider<Context> contextProvider) {
    this.a = contextProvider;
  }

  public static q_2 a(Provider<Context> contextProvider) {
    return new q_2(contextProvider);
  }

  /**
   * A caller that already holds a Context can use this static path and skip the provider.
   */
  public static boolean c(Context context) {
    return a_2.d_2.u(context);
  }

  @Override
  public Boolean get() {
    return c(a.get());
  }
}
