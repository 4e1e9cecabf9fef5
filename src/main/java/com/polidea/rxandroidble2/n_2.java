/*
 * Assembles an a_2.c_2 by constructing a_2.d_2.a from two ExecutorServices and a WorkScheduler, in
 * the order executor, scheduler, callbackExecutor. Fields a and c share the type
 * Provider<ExecutorService>, so the compiler cannot tell them apart. get() relies on a feeding the
 * first argument and c the third.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

import provider.Provider;
import reactive.WorkScheduler;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class n_2 implements Factory<a_2.c_2> {
  public final Provider<ExecutorService> a;

  public final Provider<WorkScheduler> b;

  public final Provider<ExecutorService> c;

  /**
   * executorProvider and callbackExecutorProvider must come in this order, because swapping them
   * still compiles and exchanges the two executors' roles.
   */
  public n_2(Provider<ExecutorService> executorProvider,
      Provider<WorkScheduler> schedulerProvider,
      Provider<ExecutorService> callbackExecutorProvider) {
    this.a = executorProvider;
    this.b = schedulerProvider;
    this.c = callbackExecutorProvider;
  }

  public static n_2 a(
      Provider<ExecutorService> executorProvider, Provider<WorkScheduler> schedulerProvider,
      Provider<ExecutorService> callbackExecutorProvider) {
    return new n_2(executorProvider, schedulerProvider, callbackExecutorProvider);
  }

  public static a_2.c_2 c(ExecutorService executor,
      WorkScheduler scheduler, ExecutorService callbackExecutor) {
    return Preconditions.f(new a_2.d_2.a(executor, scheduler, callbackExecutor));
  }

  @Override
  public a_2.c_2 get() {
    // Resolves all three providers on every call, so each call builds a new a_2.d_2.a.
    return c(a.get(), b.get(), c.get());
  }
}
