/*
 * Supplies the running device's API level, Build.VERSION.SDK_INT. c returns it as a primitive int
 * and get() boxes it to Integer. There are no dependencies, so a() hands out the one shared
 * instance held in a_2.
 */
package com.polidea.rxandroidble2;

import android.os.Build;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class j_2 implements Factory<Integer> {
  public static j_2 a() {
    return j_2.a_2.a();
  }

  public static int c() {
    return Build.VERSION.SDK_INT;
  }

  @Override
  public Integer get() {
    return c();
  }

  public static final class a_2 {
    public static final j_2 a = new j_2();

    public static j_2 a() {
      return j_2.a_2.a;
    }
  }
}
