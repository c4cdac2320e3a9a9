package com.zenvitor.android.db.repository

import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.TrackingData
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.user.User
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Reads emit one model object each; writes either emit a Long or only complete.
 */
interface AuthAndUserRepository {

    //Auth dao
    fun getAuthData2(userId: Long): Single<AuthData>

    fun deleteUser2(): Completable

    fun insertOrReplaceValidations2(validations: Validations): Single<Long>

    fun insertOrReplaceAuthData2(authData: AuthData): Single<Long>

    //AppInstances Dao
    fun getAppInstanceData(id: Long): Single<AppInstanceData>

    fun getTrackingData2(): Single<TrackingData>

    /**
     * Unlike the other inserts, writing app instance data only signals completion or error, with
     * no Long result.
     */
    fun insertOrReplaceAppInstanceData2(appInstanceData: AppInstanceData): Completable

    //User dao
    fun insertOrUpdateUser(user: User): Single<Long>
}
