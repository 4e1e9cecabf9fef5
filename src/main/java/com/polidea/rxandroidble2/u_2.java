/*
 * Creates the ScanPrecondition, the type d0_2 takes as a dependency, by calling a_2.d_2.x. Only
 * the API level is resolved in get(). The Bluetooth-state, location-state and permission check
 * providers are passed on unresolved, so none of those checks is built here, and whether each one
 * is built is left to x.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import client.BluetoothStateCheck;
import client.LocationStateCheck;
import client.PermissionCheck;
import client.ScanPrecondition;
import provider.Provider;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class u_2 implements Factory<ScanPrecondition> {
  /**
   * Unboxed to int when passed to c, so a null from this provider throws NullPointerException
   * before x runs.
   */
  public final Provider<Integer> a;

  public final Provider<BluetoothStateCheck> b;

  public final Provider<LocationStateCheck> c;

  public final Provider<PermissionCheck> d;

  public u_2(Provider<Integer> sdkIntProvider,
      Provider<BluetoothStateCheck> bluetoothStateProvider,
      Provider<LocationStateCheck> locationStateProvider,
      Provider<PermissionCheck> permissionProvider) {
    this.a = sdkIntProvider;
    this.b = bluetoothStateProvider;
    this.c = locationStateProvider;
    this.d = permissionProvider;
  }

  public static u_2 a(Provider<Integer> sdkIntProvider,
      Provider<BluetoothStateCheck> bluetoothStateProvider,
      Provider<LocationStateCheck> locationStateProvider,
      Provider<PermissionCheck> permissionProvider) {
    return new u_2(sdkIntProvider, bluetoothStateProvider, locationStateProvider, permissionProvider);
  }

  /**
   * Takes the three checks as providers and not as instances, so x may call each provider's get()
   * any number of times, including zero.
   */
  public static ScanPrecondition c(int sdkInt,
      Provider<BluetoothStateCheck> bluetoothState,
      Provider<LocationStateCheck> locationState,
      Provider<PermissionCheck> permission) {
    return Preconditions.f(a_2.d_2.x(sdkInt, bluetoothState, locationState, permission));
  }

  @Override
  public ScanPrecondition get() {
    // Fields b, c and d are forwarded as they are, with no get() call on them.
    return c(a.get(), b, c, d);
  }
}
