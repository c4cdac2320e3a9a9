/*
 * Adapts UserDao calls to the AuthAndUserRepository contract with RxJava. Reads take a database
 * entity from the DAO and turn it into a model with the matching BiTransformer's mapT2ToT1. Writes
 * first turn the model into an entity with mapT1ToT2, then hand that entity to the DAO. Most
 * methods move subscription to Schedulers.io(). Every method ends with the same onErrorResumeNext
 * step, which passes the throwable to ErrorConverterHelper.wrapIfNeeded with
 * GeneralDbErrorConverterHelper.handleException as the converter and re-emits the result as an
 * error.
 */
package com.zenvitor.android.db.di2

import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.mapping.BiTransformer
import com.zenvitor.android.db.dao.UserDao
import com.zenvitor.android.db.entity.app.AppInstanceData as DbAppInstanceData
import com.zenvitor.android.db.entity.app.AuthData as DbAuthData
import com.zenvitor.android.db.entity.app.TrackingData as DbTrackingData
import com.zenvitor.android.db.entity.app.Validations as DbValidations
import com.zenvitor.android.db.entity.user.User as DbUser
import com.zenvitor.android.db.error.GeneralDbErrorConverterHelper
import com.zenvitor.android.db.repository.AuthAndUserRepository
import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.TrackingData
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.user.User
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Each mapper converts between a model type (T1) and its database entity (T2), so this class never
 * builds entities by hand.
 */
class AuthAndUserRepositoryImpl(
    private val authAndUserDao: UserDao,
    private val authDataDbMapper: BiTransformer<AuthData, DbAuthData>,
    private val userDbMapper: BiTransformer<User, DbUser>,
    private val appInstanceDataDbMapper: BiTransformer<AppInstanceData, DbAppInstanceData>,
    private val validationsDbMapper: BiTransformer<Validations, DbValidations>,
    private val trackingDataDbMapper: BiTransformer<TrackingData, DbTrackingData>
) : AuthAndUserRepository {

    //Auth Dao
    override fun getAuthDataByUserId(userId: Long): Single<AuthData> {
        // Mapping happens inside map here, so an exception thrown by the mapper becomes an error
        // signal and goes through the same conversion as a DAO failure.
        return authAndUserDao.getAuthData(userId)
            .subscribeOn(Schedulers.io())
            .map(authDataDbMapper::mapT2ToT1)
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun deleteAuthData(): Completable {
        // Delegates to the DAO's deleteUser; the Completable carries no value, only completion or
        // a converted error.
        return authAndUserDao.deleteUser()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Completable.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun saveValidations(validations: Validations): Single<Long> {
        // mapT1ToT2 runs as soon as this method is called, before anyone subscribes. A mapping
        // exception is therefore thrown straight to the caller instead of reaching
        // onErrorResumeNext, and the same holds for every save method in this class.
        return authAndUserDao.insertOrReplaceValidations(validationsDbMapper.mapT1ToT2(validations))
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun saveAuthData(authData: AuthData): Single<Long> {
        return authAndUserDao.insertOrReplaceAuthData(authDataDbMapper.mapT1ToT2(authData))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun getAppInstanceDataById(id: Long): Single<AppInstanceData> {
        // In this chain map comes before subscribeOn. subscribeOn affects the subscription of the
        // whole upstream chain wherever it sits, so the DAO is still subscribed to on the io
        // scheduler.
        return authAndUserDao.getAppInstance(id)
            .map(appInstanceDataDbMapper::mapT2ToT1)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun getTrackingData(): Single<TrackingData> {
        // Takes no key, so which tracking record comes back is decided entirely by the DAO's
        // getTrackingData.
        return authAndUserDao.getTrackingData()
            .subscribeOn(Schedulers.io())
            .map(trackingDataDbMapper::mapT2ToT1)
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun saveOrReplaceAppInstanceData(appInstanceData: AppInstanceData): Completable {
        return authAndUserDao.insertOrReplaceAppInstanceData(appInstanceDataDbMapper.mapT1ToT2(appInstanceData))
            .onErrorResumeNext { exception: Throwable ->
                Completable.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    //User Dao
    override fun saveOrUpdateUser(user: User): Single<Long> {
        // The emitted Long is whatever insertOrUpdateUserAsync reports. As with the other saves,
        // the DbUser is built eagerly at call time.
        return authAndUserDao.insertOrUpdateUserAsync(userDbMapper.mapT1ToT2(user))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }
}
