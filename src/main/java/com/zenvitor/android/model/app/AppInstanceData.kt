package com.zenvitor.android.model.app

/**
 * The app instance the backend registered: its id, type, uuid, project and the secret that signs
 * the X-Api-Token.
 */
data class AppInstanceData(
    val id: Long,
    val type: String,
    val uuid: String,
    val projectId: Long,
    val secret: String
)
