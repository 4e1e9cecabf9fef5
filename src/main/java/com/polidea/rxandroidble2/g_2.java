/*
 * Exposes the WorkScheduler from ExecutorSchedulers.defaultScheduler() through a factory with no
 * dependencies. A single shared factory sits in the nested a_2 holder and is returned by a(),
 * while b() and get() both route through c.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import reactive.WorkScheduler;
import schedulers.ExecutorSchedulers;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class g_2 implements Factory {
  public static g_2 a() {
    return g_2.a_2.a();
  }

  public static WorkScheduler c() {
    return Preconditions.f(ExecutorSchedulers.defaultScheduler());
  }

  public WorkScheduler b() {
    return c();
  }

  @Override
  public Object get() {
    return c();
  }

  public static final class a_2 {
    public static final g_2 a = new g_2();

    public static g_2 a() {
      return g_2.a_2.a;
    }
  }
}
