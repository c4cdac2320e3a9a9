/*
 * Interface with no members; CacheRepositoryImpl implements it.
 */
package com.zenvitor.android.db.repository

interface CacheRepository {

}
