package com.zenvitor.android.db.di2

import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.mapping.BiTransformer
import com.zenvitor.android.db.dao.UserDao
import com.zenvitor.android.db.entity.auth.DbAppInstanceData
import com.zenvitor.android.db.entity.auth.DbAuthData
import com.zenvitor.android.db.entity.auth.DbTrackingData
import com.zenvitor.android.db.entity.auth.DbValidations
import com.zenvitor.android.db.entity.user.DbUser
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
 * Every method converts between model and Db types with the injected BiTransformers and routes
 * failures through ErrorConverterHelper.wrapIfNeeded, using
 * GeneralDbErrorConverterHelper.handleException as the converter.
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
    override fun getAuthData2(userId: Long): Single<AuthData> {
        // subscribeOn applies to everything upstream, so the DAO query and transformT2T1 both run
        // on io; a mapper failure also reaches onErrorResumeNext and is wrapped.
        return authAndUserDao.getAuthData(userId)
            .subscribeOn(Schedulers.io())
            .map(authDataDbMapper::transformT2T1)
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun deleteUser2(): Completable {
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

    override fun insertOrReplaceValidations2(validations: Validations): Single<Long> {
        // transformT1T2 runs when this method is called, on the caller's thread and before the
        // chain exists, so a mapper exception is thrown directly, not wrapped. With no subscribeOn
        // here, the subscribing thread runs the DAO call.
        return authAndUserDao.insertOrReplaceValidations(validationsDbMapper.transformT1T2(validations))
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun insertOrReplaceAuthData2(authData: AuthData): Single<Long> {
        return authAndUserDao.insertOrReplaceAuthData(authDataDbMapper.transformT1T2(authData))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun getAppInstanceData(id: Long): Single<AppInstanceData> {
        // map sits before subscribeOn here; the mapping still runs on io, because subscribeOn
        // moves the whole upstream.
        return authAndUserDao.getAppInstanceDataById(id)
            .map(appInstanceDataDbMapper::transformT2T1)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun getTrackingData2(): Single<TrackingData> {
        return authAndUserDao.getTrackingData()
            .subscribeOn(Schedulers.io())
            .map(trackingDataDbMapper::transformT2T1)
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    override fun insertOrReplaceAppInstanceData2(appInstanceData: AppInstanceData): Completable {
        // As with validations, no scheduler is set and the mapping runs eagerly outside the error
        // wrapping.
        return authAndUserDao.insertOrReplaceAppInstanceData(appInstanceDataDbMapper.transformT1T2(appInstanceData))
            .onErrorResumeNext { exception: Throwable ->
                Completable.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    //User Dao
    override fun insertOrUpdateUser(user: User): Single<Long> {
        // The DAO's Long is passed on unchanged; only errors are converted.
        return authAndUserDao.insertOrUpdateAppInstanceRx(userDbMapper.transformT1T2(user))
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
