/*
 * Builds the ScanSetup that d0_2 takes as a dependency by calling a_2.d_2.A with an int named
 * timeout and two builder providers. get() resolves only the int. The ScanSettingsBuilder and
 * ScanCallbackBuilder providers are passed on unresolved, so A decides when the builders are
 * created.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import provider.Provider;
import scanning.ScanCallbackBuilder;
import scanning.ScanSettingsBuilder;
import scanning.ScanSetup;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class x_2 implements Factory<ScanSetup> {
  public final Provider<Integer> a;

  public final Provider<ScanSettingsBuilder> b;

  public final Provider<ScanCallbackBuilder> c;

  public x_2(Provider<Integer> timeoutProvider,
      Provider<ScanSettingsBuilder> scanSettingsProvider, Provider<ScanCallbackBuilder> scanCallbackProvider) {
    this.a = timeoutProvider;
    this.b = scanSettingsProvider;
    this.c = scanCallbackProvider;
  }

  public static x_2 a(Provider<Integer> timeoutProvider,
      Provider<ScanSettingsBuilder> scanSettingsProvider, Provider<ScanCallbackBuilder> scanCallbackProvider) {
    return new x_2(timeoutProvider, scanSettingsProvider, scanCallbackProvider);
  }

  /**
   * timeout is already an int at this point, so a null from provider a would throw
   * NullPointerException in get() before A runs.
   */
  public static ScanSetup c(int timeout, Provider<ScanSettingsBuilder> scanSettings,
      Provider<ScanCallbackBuilder> scanCallback) {
    return Preconditions.f(a_2.d_2.A(timeout, scanSettings, scanCallback));
  }

  @Override
  public ScanSetup get() {
    // Fields b and c go through without a get() call, so no builder is created by this factory.
    return c(a.get(), b, c);
  }
}
