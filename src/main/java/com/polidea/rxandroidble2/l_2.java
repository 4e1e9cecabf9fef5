/*
 * Supplies BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, the client configuration descriptor
 * value that turns indications on. b() and get() both defer to the static c, and a() returns the
 * one factory kept in a_2.
 */
package com.polidea.rxandroidble2;

import android.bluetooth.BluetoothGattDescriptor;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class l_2 implements Factory<byte[]> {
  public static l_2 a() {
    return l_2.a_2.a();
  }

  /**
   * Indications are the acknowledged form of server updates, unlike the plain notifications that
   * m_2 enables.
   */
  public static byte[] c() {
    return Preconditions.f(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
  }

  /**
   * Typed accessor. get() returns the same value.
   */
  public byte[] b() {
    return c();
  }

  @Override
  public byte[] get() {
    return c();
  }

  public static final class a_2 {
    public static final l_2 a = new l_2();

    public static l_2 a() {
      return l_2.a_2.a;
    }
  }
}
