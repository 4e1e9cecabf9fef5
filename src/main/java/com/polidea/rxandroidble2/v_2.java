/*
 * Builds a two-dimensional String array from two integers by calling a_2.d_2.y with rows first and
 * columns second. get() resolves both providers each time.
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
public final class v_2 implements Factory<String[][]> {
  public final Provider<Integer> a;

  public final Provider<Integer> b;

  /**
   * Both providers have the type Provider<Integer>, so exchanging rowsProvider and columnsProvider
   * compiles but swaps the two arguments; a null from either throws when it is unboxed.
   */
  public v_2(Provider<Integer> rowsProvider, Provider<Integer> columnsProvider) {
    this.a = rowsProvider;
    this.b = columnsProvider;
  }

  public static v_2 a(Provider<Integer> rowsProvider,
      Provider<Integer> columnsProvider) {
    return new v_2(rowsProvider, columnsProvider);
  }

  public static String[][] c(int rows, int columns) {
    return Preconditions.f(a_2.d_2.y(rows, columns));
  }

  @Override
  public String[][] get() {
    return c(a.get(), b.get());
  }
}
