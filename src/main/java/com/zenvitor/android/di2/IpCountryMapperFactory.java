/*
 * Supplies the NetworkIpCountry-to-IpCountry Transformer from Mappers.Companion through one lazily
 * created, stateless factory instance. get() forwards to provideStore(), which asks the module
 * again on every call.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.leaderboard.IpCountry;
import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.network.leaderboard.NetworkIpCountry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IpCountryMapperFactory implements Factory<Transformer<NetworkIpCountry, IpCountry>> {
  @Override
  public Transformer<NetworkIpCountry, IpCountry> get() {
    return provideStore();
  }

  public static IpCountryMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with the message below if Mappers.Companion yields null.
   */
  public static Transformer<NetworkIpCountry, IpCountry> provideStore() {
    return Preconditions.checkNotNull(Mappers.Companion.createIpCountryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final IpCountryMapperFactory INSTANCE = new IpCountryMapperFactory();
  }
}
