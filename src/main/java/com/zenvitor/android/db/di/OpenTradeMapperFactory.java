/*
 * Supplies a BiTransformer from trading2 OpenTrade to the db.entity.trading OpenTrade. create()
 * returns one shared factory, and get() delegates to provide(), which calls
 * Mappers.Companion.createSettingsRecordMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.trading2.OpenTrade;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpenTradeMapperFactory implements Factory<BiTransformer<OpenTrade, com.zenvitor.android.db.entity.trading.OpenTrade>> {
  private static final class SingletonHolder {
    private static final OpenTradeMapperFactory INSTANCE = new OpenTradeMapperFactory();
  }

  public static OpenTradeMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<OpenTrade, com.zenvitor.android.db.entity.trading.OpenTrade> provide() {
    // A null mapper is turned into a NullPointerException; nothing is cached, so each call asks
    // Mappers again.
    return Preconditions.checkNotNull(Mappers.Companion.createSettingsRecordMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<OpenTrade, com.zenvitor.android.db.entity.trading.OpenTrade> get() {
    return provide();
  }
}
