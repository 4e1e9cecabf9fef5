/*
 * Provides the ContentResolver of a Context by calling context.getContentResolver() in the static
 * c. get() resolves the Context provider each time, so the resolver belongs to whichever Context
 * that provider returns.
 */
package com.polidea.rxandroidble2;

import android.content.ContentResolver;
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
public final class i_2 implements Factory<ContentResolver> {
  public final Provider<Context> a;

  public i_2(Provider<Context> contextProvider) {
    this.a = contextProvider;
  }

  public static i_2 a(Provider<Context> contextProvider) {
    return new i_2(contextProvider);
  }

  /**
   * Usable without a factory instance when a Context is already at hand.
   */
  public static ContentResolver c(Context context) {
    return Preconditions.f(context.getContentResolver());
  }

  @Override
  public ContentResolver get() {
    return c(a.get());
  }
}
