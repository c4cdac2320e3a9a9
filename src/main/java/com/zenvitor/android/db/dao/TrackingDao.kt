/*
 * Empty DAO class for tracking data that declares no queries.
 */
package com.zenvitor.android.db.dao

abstract class TrackingDao {
}
