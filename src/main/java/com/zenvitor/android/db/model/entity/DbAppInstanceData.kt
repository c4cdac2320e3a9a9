package com.zenvitor.android.db.model.entity

/**
 * Stored app instance record, looked up by id through UserDao.getAppInstance.
 */
data class DbAppInstanceData(
    val id: Long,
    val uuid: String,
    val type: String,
    val projectId: Long,
    val secret: String
) {
    companion object
}
