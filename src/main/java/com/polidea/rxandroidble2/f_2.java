/*
 * Yields a BluetoothManager for a Context. get() resolves the Context from its provider on each
 * call and passes it to the static c, which delegates to a_2.d_2.j.
 */
package com.polidea.rxandroidble2;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import provider.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class f_2 implements Factory<BluetoothManager> {
  /**
   * The BluetoothManager comes from whatever Context this provider returns at the time of each
   * get().
   */
  public final Provider<Context> a;

  public f_2(Provider<Context> contextProvider) {
    this.a = contextProvider;
  }

  public static f_2 a(Provider<Context> contextProvider) {
    return new f_2(contextProvider);
  }

  public static BluetoothManager c(Context context) {
    return Preconditions.f(a_2.d_2.j(context));
  }

  @Override
  public BluetoothManager get() {
    return c(a.get());
  }
}
