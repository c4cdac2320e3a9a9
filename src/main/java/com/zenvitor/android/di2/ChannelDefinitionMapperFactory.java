/*
 * Provides the NetworkChannelDefinition-to-ChannelDefinition Transformer through a stateless
 * factory whose single instance lives in a lazy holder, and get() just forwards to the static
 * provideStore().
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.network.trading.NetworkChannelDefinition;
import com.zenvitor.android.trading.ChannelDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelDefinitionMapperFactory implements Factory<Transformer<NetworkChannelDefinition, ChannelDefinition>> {
  @Override
  public Transformer<NetworkChannelDefinition, ChannelDefinition> get() {
    return provideStore();
  }

  public static ChannelDefinitionMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Feeds NetworkActiveBrokerMapperFactory's third input; Mappers.Companion is asked for the mapper on each
   * call.
   */
  public static Transformer<NetworkChannelDefinition, ChannelDefinition> provideStore() {
    // checkNotNull turns a null mapper into a NullPointerException here, so callers never receive
    // null from this factory.
    return Preconditions.checkNotNull(Mappers.Companion.createChannelDefinitionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Loaded only when create() first runs, which gives one shared instance.
   */
  private static final class InstanceHolder {
    private static final ChannelDefinitionMapperFactory INSTANCE = new ChannelDefinitionMapperFactory();
  }
}
