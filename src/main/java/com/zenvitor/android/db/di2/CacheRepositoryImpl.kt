package com.zenvitor.android.db.di2

import com.zenvitor.android.mapping.BiTransformer
import com.zenvitor.android.db.dao.TrackingDao
import com.zenvitor.android.db.assets.SignalAssets
import com.zenvitor.android.db.repository.CacheRepository
import com.zenvitor.android.trading.SignalAsset

/**
 * CacheRepository declares no members, so nothing here overrides anything.
 */
class CacheRepositoryImpl(
    private val generalDao: TrackingDao,
    private val signalAssetsDbMapper: BiTransformer<Map<String, List<SignalAsset>>, SignalAssets>
) : CacheRepository {

}
