/*
 * Builds a c0_2 from sixteen dependencies, each reached through a Provider kept in a field. The
 * static a wires a factory from those providers, and the static c constructs a c0_2 from values
 * that are already resolved. get() joins the two: it resolves the providers and passes the results
 * to c in constructor order. Fifteen providers are resolved on each get() call; g alone is handed
 * on as a Lazy. c calls new every time, so each get() yields a separate c0_2.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.DoubleCheck;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import client.BaseListBinding;
import client.DeviceSession;
import client.Platform;
import client.ScanPrecondition;
import client.Scanner;
import client.SchedulerSource;
import client.TimeoutConfig;
import finder.DeviceFinder;
import app.functions.Function2;
import gatt.GattCallback;
import lazy.Lazy;
import provider.Provider;
import reactive.Observable;
import reactive.WorkScheduler;
import results.ConnectionStates;
import results.ScanResult;
import scanning.RawScanResult;
import scanning.ScanOperation;
import scanning.ScanSetup;

/**
 * An empty ScopeMetadata records no scope for c0_2, unlike the factories in this package that name
 * ClientScope.
 */
@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class d0_2 implements Factory<c0_2> {
  /**
   * Fields a to p follow the order of the constructor parameters and of c's arguments, and get()
   * relies on that order to line values up.
   */
  public final Provider<Scanner> a;

  public final Provider<SchedulerSource> b;

  public final Provider<DeviceFinder> c;

  public final Provider<Observable<b0_2.b>> d;

  public final Provider<Platform> e;

  public final Provider<ScanPrecondition> f;

  /**
   * This is the only provider that is not resolved in get(); c receives it as a
   * Lazy<BaseListBinding>.
   */
  public final Provider<BaseListBinding> g;

  public final Provider<GattCallback> h;

  public final Provider<ScanOperation> i;

  /**
   * Holds the ScanSetup type that x_2 produces.
   */
  public final Provider<ScanSetup> j;

  public final Provider<Function2<RawScanResult, ScanResult>> k;

  /**
   * Although it is filled from loggerProvider, it carries a WorkScheduler, the type that e_2 and
   * g_2 produce.
   */
  public final Provider<WorkScheduler> l;

  /**
   * Holds the same a_2.c_2 type that n_2 assembles from two executors and a scheduler.
   */
  public final Provider<a_2.c_2> m;

  public final Provider<ConnectionStates> n;

  public final Provider<DeviceSession> o;

  public final Provider<TimeoutConfig> p;

  /**
   * Stores each provider without calling it, so nothing is resolved until get().
   */
  public d0_2(Provider<Scanner> scannerProvider, Provider<SchedulerSource> schedulerProvider,
      Provider<DeviceFinder> deviceFinderProvider, Provider<Observable<b0_2.b>> retryProvider,
      Provider<Platform> platformProvider, Provider<ScanPrecondition> adapterProvider,
      Provider<BaseListBinding> executorProvider, Provider<GattCallback> gattCallbackProvider,
      Provider<ScanOperation> scanProvider, Provider<ScanSetup> scanSetupProvider,
      Provider<Function2<RawScanResult, ScanResult>> scanFunctionProvider,
      Provider<WorkScheduler> loggerProvider, Provider<a_2.c_2> mainSchedulerProvider,
      Provider<ConnectionStates> connectionStateProvider, Provider<DeviceSession> deviceSessionProvider,
      Provider<TimeoutConfig> timeoutProvider) {
    this.a = scannerProvider;
    this.b = schedulerProvider;
    this.c = deviceFinderProvider;
    this.d = retryProvider;
    this.e = platformProvider;
    this.f = adapterProvider;
    this.g = executorProvider;
    this.h = gattCallbackProvider;
    this.i = scanProvider;
    this.j = scanSetupProvider;
    this.k = scanFunctionProvider;
    this.l = loggerProvider;
    this.m = mainSchedulerProvider;
    this.n = connectionStateProvider;
    this.o = deviceSessionProvider;
    this.p = timeoutProvider;
  }

  /**
   * Static entry point that only forwards its sixteen providers to the constructor in the same
   * order.
   */
  public static d0_2 a(Provider<Scanner> scannerProvider,
      Provider<SchedulerSource> schedulerProvider, Provider<DeviceFinder> deviceFinderProvider,
      Provider<Observable<b0_2.b>> retryProvider, Provider<Platform> platformProvider,
      Provider<ScanPrecondition> adapterProvider, Provider<BaseListBinding> executorProvider,
      Provider<GattCallback> gattCallbackProvider, Provider<ScanOperation> scanProvider,
      Provider<ScanSetup> scanSetupProvider,
      Provider<Function2<RawScanResult, ScanResult>> scanFunctionProvider,
      Provider<WorkScheduler> loggerProvider, Provider<a_2.c_2> mainSchedulerProvider,
      Provider<ConnectionStates> connectionStateProvider, Provider<DeviceSession> deviceSessionProvider,
      Provider<TimeoutConfig> timeoutProvider) {
    return new d0_2(scannerProvider, schedulerProvider, deviceFinderProvider, retryProvider, platformProvider, adapterProvider, executorProvider, gattCallbackProvider, scanProvider, scanSetupProvider, scanFunctionProvider, loggerProvider, mainSchedulerProvider, connectionStateProvider, deviceSessionProvider, timeoutProvider);
  }

  /**
   * Builds the product from resolved values, so a caller that already holds the dependencies can
   * skip the providers. executor is the only Lazy argument and is passed straight to the c0_2
   * constructor.
   */
  public static c0_2 c(Scanner scanner, SchedulerSource scheduler,
      DeviceFinder deviceFinder, Observable<b0_2.b> retry, Platform platform,
      ScanPrecondition adapter, Lazy<BaseListBinding> executor, GattCallback gattCallback,
      ScanOperation scan, ScanSetup scanSetup,
      Function2<RawScanResult, ScanResult> scanFunction, WorkScheduler logger,
      a_2.c_2 mainScheduler, ConnectionStates connectionState,
      DeviceSession deviceSession, TimeoutConfig timeout) {
    return new c0_2(scanner, scheduler, deviceFinder, retry, platform, adapter, executor, gattCallback, scan, scanSetup, scanFunction, logger, mainScheduler, connectionState, deviceSession, timeout);
  }

  @Override
  public c0_2 get() {
    // Calls get() on a to p, skipping g, which DoubleCheck.a turns into the Lazy that c expects.
    // Any exception thrown by a provider's get() leaves this method uncaught, and no c0_2 is
    // built.
    return c(a.get(), b.get(), c.get(), d.get(), e.get(), f.get(), DoubleCheck.a(g), h.get(), i.get(), j.get(), k.get(), l.get(), m.get(), n.get(), o.get(), p.get());
  }
}
