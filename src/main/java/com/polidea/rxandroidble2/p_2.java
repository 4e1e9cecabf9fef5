/*
 * Builds a ScanPolicy from a maximum scan count and two further providers, and records
 * ClientScope. In get() only the count is resolved; the ScanStrategy and ScanTimeout providers go
 * to a_2.d_2.t unresolved, so whether and when they are called is decided there.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import provider.Provider;
import scanning.ScanPolicy;
import scanning.ScanStrategy;
import scanning.ScanTimeout;

@ScopeMetadata("com.polidea.rxandroidble2.ClientScope")
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class p_2 implements Factory<ScanPolicy> {
  public final Provider<Integer> a;

  public final Provider<ScanStrategy> b;

  public final Provider<ScanTimeout> c;

  public p_2(Provider<Integer> maxScanCountProvider,
      Provider<ScanStrategy> scanStrategyProvider,
      Provider<ScanTimeout> scanTimeoutProvider) {
    this.a = maxScanCountProvider;
    this.b = scanStrategyProvider;
    this.c = scanTimeoutProvider;
  }

  public static p_2 a(Provider<Integer> maxScanCountProvider,
      Provider<ScanStrategy> scanStrategyProvider,
      Provider<ScanTimeout> scanTimeoutProvider) {
    return new p_2(maxScanCountProvider, scanStrategyProvider, scanTimeoutProvider);
  }

  /**
   * maxScanCount arrives already unboxed, so a null from provider a throws NullPointerException in
   * get() before t is reached.
   */
  public static ScanPolicy c(int maxScanCount,
      Provider<ScanStrategy> scanStrategy, Provider<ScanTimeout> scanTimeout) {
    return Preconditions.f(a_2.d_2.t(maxScanCount, scanStrategy, scanTimeout));
  }

  @Override
  public ScanPolicy get() {
    // Passes the fields b and c themselves rather than their values, so no ScanStrategy or
    // ScanTimeout is created by this factory.
    return c(a.get(), b, c);
  }
}
