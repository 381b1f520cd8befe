/*
 * Checks that the cache database from Koin is stored under the name rocketBrowser and that the
 * clear-cache transaction empties its CategoryData and LinkItemData tables. Rows go in through the
 * raw writable database, and each table is counted after the transaction.
 */
package com.mivovex.android.repository.db

import android.database.sqlite.SQLiteDatabase.CONFLICT_NONE
import androidx.core.content.contentValuesOf
import app.di.DataLayerRule
import app.di2.ClearCacheTransaction
import app.di2.ServiceComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {
    @get:Rule
    val data = DataLayerRule()

    @Test
    fun theDatabaseOpensUnderItsNameAndClearingTheCacheEmptiesItsTables() {
        val sql = data.koin.get<CacheDatabase>().openHelper.writableDatabase
        sql.insert("CategoryData", CONFLICT_NONE, contentValuesOf("id" to 1))
        // The link row's categoryId points at the category row inserted just above.
        sql.insert("LinkItemData", CONFLICT_NONE, contentValuesOf("id" to 1, "categoryId" to 1))
        assertTrue(data.context.getDatabasePath("rocketBrowser").exists())

        runBlocking { ClearCacheTransaction(ServiceComponent()).run() }

        for (table in listOf("CategoryData", "LinkItemData")) {
            sql.query("SELECT COUNT(*) FROM $table").use {
                // The count query returns one row, and the cursor must be moved onto it before
                // reading.
                it.moveToFirst()
                assertEquals(table, 0, it.getInt(0))
            }
        }
    }
}
