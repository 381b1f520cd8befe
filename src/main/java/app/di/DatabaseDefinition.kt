/*
 * Supplies a Koin definition that builds the Room CacheDatabase from the injected Context; with
 * destructive fallback, data is dropped and recreated when a version change has no migration.
 */
package app.di

import android.content.Context
import androidx.room.Room
import com.mivovex.android.repository.db.CacheDatabase
import org.koin.core.definition.Definition

object DatabaseDefinition {
    @JvmStatic
    val instance: Definition<CacheDatabase>

    init {
        instance =
            {
                Room.databaseBuilder(get<Context>(), CacheDatabase::class.java, "rocketBrowser")
                    .fallbackToDestructiveMigration()
                    .build()
            }
    }
}
