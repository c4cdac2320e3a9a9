/*
 * Supplies the BiTransformer from ChannelDefinition to DbChannelDefinition for Dagger. create()
 * returns the one factory held in SingletonHolder, and each get() runs provide(), which builds the
 * mapper with Mappers.Companion.createPositionMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.broker.DbChannelDefinition;
import com.zenvitor.android.trading.ChannelDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelDefinitionMapperFactory implements Factory<BiTransformer<ChannelDefinition, DbChannelDefinition>> {
  private static final class SingletonHolder {
    /**
     * Built when the holder class is first loaded, that is, on the first create() call, and shared
     * after that.
     */
    private static final ChannelDefinitionMapperFactory INSTANCE = new ChannelDefinitionMapperFactory();
  }

  public static ChannelDefinitionMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * ActiveBrokerMapperFactory consumes this mapper as its third child when building the
   * ActiveBroker mapper.
   */
  public static BiTransformer<ChannelDefinition, DbChannelDefinition> provide() {
    // checkNotNull throws NullPointerException with this message when the Mappers call yields
    // null.
    return Preconditions.checkNotNull(Mappers.Companion.createPositionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<ChannelDefinition, DbChannelDefinition> get() {
    return provide();
  }
}
