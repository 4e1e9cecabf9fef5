/*
 * Turns an ExecutorService into a WorkScheduler by passing it to ExecutorSchedulers.fromExecutor.
 * get() resolves the executor provider on each call and then goes through the static c, which a
 * caller already holding an executor can call directly.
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
import schedulers.ExecutorSchedulers;

@ScopeMetadata("com.polidea.rxandroidble2.ClientScope")
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class e_2 implements Factory<WorkScheduler> {
  /**
   * Resolved on every get(); whether the same executor comes back each time depends on how this
   * provider is scoped.
   */
  public final Provider<ExecutorService> a;

  public e_2(Provider<ExecutorService> executorProvider) {
    this.a = executorProvider;
  }

  public static e_2 a(Provider<ExecutorService> executorProvider) {
    return new e_2(executorProvider);
  }

  public static WorkScheduler c(ExecutorService executor) {
    return Preconditions.f(ExecutorSchedulers.fromExecutor(executor));
  }

  @Override
  public WorkScheduler get() {
    return c(a.get());
  }
}
