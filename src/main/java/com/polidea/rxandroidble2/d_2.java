/*
 * Supplies an ExecutorService from Executors.newSingleThreadExecutor() and records ClientScope as
 * its scope. b(), get() and the static c all go through c, which creates a new single-thread
 * executor on every call.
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
public final class d_2 implements Factory {
  public static d_2 a() {
    return d_2.a_2.a();
  }

  public static ExecutorService c() {
    return Preconditions.f(Executors.newSingleThreadExecutor());
  }

  public ExecutorService b() {
    return c();
  }

  @Override
  public Object get() {
    return c();
  }

  public static final class a_2 {
    public static final d_2 a = new d_2();

    public static d_2 a() {
      return d_2.a_2.a;
    }
  }
}
