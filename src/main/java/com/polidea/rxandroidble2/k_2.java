/*
 * Supplies BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, the client configuration descriptor
 * value that turns notifications and indications off. It has no dependencies; b() and get() both
 * return whatever c returns, and the shared factory sits in the nested a_2 holder.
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
public final class k_2 implements Factory<byte[]> {
  public static k_2 a() {
    return k_2.a_2.a();
  }

  /**
   * Static, so a caller can read the value without going through a factory instance.
   */
  public static byte[] c() {
    return Preconditions.f(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
  }

  /**
   * Typed accessor. get() returns the same byte[] value.
   */
  public byte[] b() {
    return c();
  }

  @Override
  public byte[] get() {
    return c();
  }

  public static final class a_2 {
    public static final k_2 a = new k_2();

    public static k_2 a() {
      return k_2.a_2.a;
    }
  }
}
