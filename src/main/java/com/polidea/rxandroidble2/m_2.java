/*
 * Supplies BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, the client configuration descriptor
 * value that turns notifications on. Unlike k_2 and l_2, it implements a raw Factory, so get()
 * returns Object and b() is the typed accessor.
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
public final class m_2 implements Factory {
  public static m_2 a() {
    return m_2.a_2.a();
  }

  public static byte[] c() {
    return Preconditions.f(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
  }

  public byte[] b() {
    return c();
  }

  @Override
  public Object get() {
    return c();
  }

  public static final class a_2 {
    public static final m_2 a = new m_2();

    public static m_2 a() {
      return m_2.a_2.a;
    }
  }
}
