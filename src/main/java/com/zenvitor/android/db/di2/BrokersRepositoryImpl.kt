/*
 * Implements BrokersRepository on top of ChannelDao with RxJava. saveActiveBrokers converts the
 * whole model list into database entities before calling insertAll. saveSelectedBrandId builds a
 * DbSelectedBrand directly from its two ids, and the delete methods call the DAO with no input.
 * Each method subscribes on Schedulers.io() and converts any failure through
 * ErrorConverterHelper.wrapIfNeeded with GeneralDbErrorConverterHelper.handleException.
 */
package com.zenvitor.android.db.di2

import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.mapping.BiTransformer
import com.zenvitor.android.db.dao.ChannelDao
import com.zenvitor.android.db.broker.DbActiveBroker
import com.zenvitor.android.db.broker.DbAlternativeBroker
import com.zenvitor.android.db.broker.DbSelectedBrand
import com.zenvitor.android.db.error.GeneralDbErrorConverterHelper
import com.zenvitor.android.db.repository.BrokersRepository
import com.zenvitor.android.trading.ActiveBroker
import com.zenvitor.android.trading.AlternativeBroker
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BrokersRepositoryImpl(
    private val brokersDao: ChannelDao,
    private val activeBrokersDbMapper: BiTransformer<ActiveBroker, DbActiveBroker>,
    private val alternativeBrokersDbMapper: BiTransformer<AlternativeBroker, DbAlternativeBroker>
) : BrokersRepository {
    //Active brokers repository
    override fun saveActiveBrokers(activeBrokers: List<ActiveBroker>): Single<List<Long>> {
        // transformT1T2ReturnDest gets a fresh mutableListOf() as its destination, and the list it
        // returns is what insertAll receives. The transform runs when this method is called, not
        // on subscription, so its exceptions bypass onErrorResumeNext.
        return brokersDao.insertAll(
            activeBrokersDbMapper.transformT1T2ReturnDest(
                mutableListOf(),
                activeBrokers
            )
        )
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun saveSelectedBrandId(userId: Long, brandId: Long): Single<Long> {
        // The arguments are passed positionally as (userId, brandId), so their order must match
        // DbSelectedBrand's constructor.
        return brokersDao.insertSelectedBrand(DbSelectedBrand(userId, brandId))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun deleteAlternativeBrokers(): Single<Int> {
        // Emits the Int the DAO reports, unlike deleteActiveBrokers, which only signals
        // completion.
        return brokersDao.deleteAlternativeBrokers()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun deleteActiveBrokers(): Completable {
        return brokersDao.deleteActiveBrokers()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Completable.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }
}
