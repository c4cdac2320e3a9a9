/*
 * Declares the RxJava contract for auth data, validations, app-instance data, tracking data and
 * the user, implemented above by AuthAndUserRepositoryImpl over one UserDao. Reads are keyed by a
 * user or instance id, except getTrackingData; saves return Single<Long>, except the app-instance
 * save, which is a Completable.
 */
package com.zenvitor.android.db.repository

import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.TrackingData
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.user.User
import io.reactivex.Completable
import io.reactivex.Single

interface AuthAndUserRepository {

    //Auth dao
    fun getAuthDataByUserId(userId: Long): Single<AuthData>

    fun deleteAuthData(): Completable

    fun saveValidations(validations: Validations): Single<Long>

    fun saveAuthData(authData: AuthData): Single<Long>

    //AppInstances Dao
    fun getAppInstanceDataById(id: Long): Single<AppInstanceData>

    fun getTrackingData(): Single<TrackingData>

    fun saveOrReplaceAppInstanceData(appInstanceData: AppInstanceData): Completable

    //User dao
    fun saveOrUpdateUser(user: User): Single<Long>
}
