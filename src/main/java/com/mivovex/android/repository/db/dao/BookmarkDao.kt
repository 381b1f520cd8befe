/*
 * An empty Room DAO interface that CacheDatabase hands out through bookmarkDao().
 */
package com.mivovex.android.repository.db.dao

import androidx.room.Dao

@Dao
interface BookmarkDao
