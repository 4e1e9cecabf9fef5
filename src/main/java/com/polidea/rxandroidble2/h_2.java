/*
 * Supplies an ExecutorService from Executors.newCachedThreadPool(), which creates threads as
 * needed and reuses idle ones, and records ClientScope as its scope. Each call to c, b() or get()
 * creates a new pool, while a() always returns the one factory held in a_2.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@ScopeMetadata("com.polidea.rxandroidble2.ClientScope")
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class h_2 implements Factory {
  public static h_2 a() {
    return h_2.a_2.a();
  }

  public static ExecutorService c() {
    // A cached pool has no fixed thread limit, unlike the single-thread executor that d_2
    // supplies.
    return Preconditions.f(Executors.newCachedThreadPool());
  }

  public ExecutorService b() {
    return c();
  }

  @Override
  public Object get() {
    return c();
  }

  public static final class a_2 {
    public static final h_2 a = new h_2();

    public static h_2 a() {
      return h_2.a_2.a;
    }
  }
}
