/*
 * Declares storage for user, app-instance, auth, tracking and validation data. It also builds an
 * insert-or-update routine on top of the abstract insert and update.
 */
package com.zenvitor.android.db.dao

import com.zenvitor.android.db.entity.app.AppInstanceData as DbAppInstanceData
import com.zenvitor.android.db.entity.app.AuthData as DbAuthData
import com.zenvitor.android.db.entity.app.TrackingData as DbTrackingData
import com.zenvitor.android.db.entity.app.Validations as DbValidations
import com.zenvitor.android.db.entity.user.User

import io.reactivex.Completable
import io.reactivex.Single

abstract class UserDao {
    //user data
    abstract fun insertUser(user: User): Long

    abstract fun updateUser(user: User): Int

    /**
     * Async variant that runs insertOrUpdateUser through Single.fromCallable.
     */
    open fun insertOrUpdateUserAsync(dbUser: User): Single<Long> = Single.fromCallable {
        // Runs only when the Single is subscribed to. Any exception from the insert or the update
        // reaches the subscriber as an error.
        insertOrUpdateUser(dbUser)
    }

    open fun insertOrUpdateUser(dbUser: User): Long {
        // When the insert succeeds, the new row id is returned, for example 7.
        var id: Long = insertUser(dbUser)
        // An insert result of -1 falls back to updating the existing row
        if (-1L == id) {
            updateUser(dbUser)
            // Returns the user's own id instead of the update's row count, so a user with userId
            // 42 gives 42 in this case.
            id = dbUser.userId
        }
        return id
    }

    abstract fun deleteUser(): Completable

    //app instance data
    abstract fun insertOrReplaceAppInstanceData(appInstance: DbAppInstanceData): Completable

    abstract fun getAppInstance(id: Long): Single<DbAppInstanceData>

    //auth data
    abstract fun insertOrReplaceAuthData(authData: DbAuthData): Single<Long>


    abstract fun getAuthData(userId: Long): Single<DbAuthData>

    //tracking data
    abstract fun getTrackingData(): Single<DbTrackingData?>

    abstract fun insertOrReplaceValidations(validations: DbValidations): Single<Long>
}
