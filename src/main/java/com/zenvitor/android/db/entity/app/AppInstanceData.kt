/*
 * Value record for one app instance; data-class equality compares all five fields, secret
 * included.
 */
package com.zenvitor.android.db.entity.app

/**
 * Stored app instance record, looked up by id through UserDao.getAppInstance.
 */
data class AppInstanceData(
    val id: Long,
    val uuid: String,
    val type: String,
    val projectID: Long,
    val secret: String
) {
    companion object
}
