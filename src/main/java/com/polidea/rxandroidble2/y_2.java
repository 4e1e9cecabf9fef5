/*
 * Dagger factory, bound to ClientScope by its annotation, that builds a w2.d0_2 from an int and
 * three providers. get resolves only the Integer provider and passes the other three, unresolved,
 * to the static c, which hands them to a_2.d_2.C.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.r_2;

import w2.g0_2;
import w2.i0;

/**
 * Dagger factory that provides a {@link w2.d0_2} in the client scope.
 */
@bleshadow.dagger.internal.e_2
@bleshadow.dagger.internal.q_2("bleshadow.javax.inject.Named")
@r_2("com.polidea.rxandroidble2.ClientScope")
public final class y_2 implements bleshadow.dagger.internal.h_2<w2.d0_2> {
  public final f.c_2<Integer> a;

  public final f.c_2<w2.e0_2> b;

  public final f.c_2<g0_2> c;

  public final f.c_2<i0> d;

  public y_2(
      f.c_2<Integer> flagsProvider,
      f.c_2<w2.e0_2> configProvider,
      f.c_2<g0_2> schedulerProvider, f.c_2<i0> contextProvider) {

    this.a = flagsProvider;
    this.b = configProvider;
    this.c = schedulerProvider;
    this.d = contextProvider;
  }

  @Override
  public w2.d0_2 get() {
    // Reads a afresh and unboxes it on every call, so the factory itself caches nothing.
    return c(a.get().intValue(), b, c, d);
  }

  public static y_2 a(
      f.c_2<Integer> flagsProvider,
      f.c_2<w2.e0_2> configProvider,
      f.c_2<g0_2> schedulerProvider, f.c_2<i0> contextProvider) {
    return new y_2(flagsProvider, configProvider, schedulerProvider, contextProvider);
  }

  public static w2.d0_2 c(int flags,
      f.c_2<w2.e0_2> configProvider,
      f.c_2<g0_2> schedulerProvider, f.c_2<i0> contextProvider) {
    // The three providers go through unread, leaving it to d_2.C when or whether they are
    // resolved.
    return bleshadow.dagger.internal.o_2.f(a_2.d_2.C(flags, configProvider, schedulerProvider, contextProvider));
  }
}
