/*
 * Supplies the BiTransformer from AlternativeBroker to DbAlternativeBroker as a Dagger Factory.
 * create() hands out one shared factory, and get() delegates to provide(), which builds the mapper
 * through Mappers.Companion.createOrderMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.broker.DbAlternativeBroker;
import com.zenvitor.android.trading.AlternativeBroker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlternativeBrokerMapperFactory implements Factory<BiTransformer<AlternativeBroker, DbAlternativeBroker>> {
  /**
   * The JVM initialises this holder class on first use, so INSTANCE is built once, at the first
   * create() call.
   */
  private static final class SingletonHolder {
    private static final AlternativeBrokerMapperFactory INSTANCE = new AlternativeBrokerMapperFactory();
  }

  public static AlternativeBrokerMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<AlternativeBroker, DbAlternativeBroker> provide() {
    // checkNotNull throws NullPointerException with this message if the Mappers call yields null,
    // so a null mapper is never returned.
    return Preconditions.checkNotNull(Mappers.Companion.createOrderMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<AlternativeBroker, DbAlternativeBroker> get() {
    return provide();
  }
}
