/*
 * Dagger factory that takes a Context from its provider on every get call, turns it into an int
 * through a_2.d_2.D, and returns that value boxed as an Integer.
 */
package com.polidea.rxandroidble2;

import android.content.Context;

import bleshadow.dagger.internal.r_2;

/**
 * Dagger factory that provides a named {@link Integer} derived from a {@link Context}.
 */
@bleshadow.dagger.internal.e_2
@bleshadow.dagger.internal.q_2("bleshadow.javax.inject.Named")
@r_2
public final class z_2 implements bleshadow.dagger.internal.h_2<Integer> {
  public final f.c_2<Context> a;

  public z_2(f.c_2<Context> contextProvider) {
    this.a = contextProvider;
  }

  @Override
  public Integer get() {
    return c(a.get());
  }

  public static z_2 a(f.c_2<Context> contextProvider) {
    return new z_2(contextProvider);
  }

  /**
   * Static form computes the value without a factory instance.
   */
  public static int c(Context context) {
    return a_2.d_2.D(context);
  }
}
