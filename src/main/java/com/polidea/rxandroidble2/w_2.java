/*
 * Builds a two-dimensional String array from two integers and a boolean through a_2.d_2.z. get()
 * resolves all three providers on each call and passes them in the order rows, columns, filter.
 */
package com.polidea.rxandroidble2;

import bleshadow.dagger.internal.DaggerGenerated;
import bleshadow.dagger.internal.Factory;
import bleshadow.dagger.internal.Preconditions;
import bleshadow.dagger.internal.QualifierMetadata;
import bleshadow.dagger.internal.ScopeMetadata;

import provider.Provider;

@ScopeMetadata
@QualifierMetadata("bleshadow.javax.inject.Named")
@DaggerGenerated
public final class w_2 implements Factory<String[][]> {
  public final Provider<Integer> a;

  public final Provider<Integer> b;

  public final Provider<Boolean> c;

  /**
   * rowsProvider and columnsProvider share a type, so their order is checked only by position.
   * Each of the three values is unboxed in get(), so a null from any provider throws
   * NullPointerException.
   */
  public w_2(Provider<Integer> rowsProvider, Provider<Integer> columnsProvider,
      Provider<Boolean> filterProvider) {
    this.a = rowsProvider;
    this.b = columnsProvider;
    this.c = filterProvider;
  }

  public static w_2 a(Provider<Integer> rowsProvider,
      Provider<Integer> columnsProvider, Provider<Boolean> filterProvider) {
    return new w_2(rowsProvider, columnsProvider, filterProvider);
  }

  public static String[][] c(int rows, int columns, boolean filter) {
    return Preconditions.f(a_2.d_2.z(rows, columns, filter));
  }

  @Override
  public String[][] get() {
    return c(a.get(), b.get(), c.get());
  }
}
