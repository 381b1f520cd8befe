package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import useragent.UserAgentItem

@Dao
interface UserAgentDao {
    /** The user agent the pages get; null while none is preferred. */
    @Query("select * from user_agent where preferred = 1 limit 1")
    fun preferred(): Flow<UserAgentItem?>

    /**
     * 0 on an empty table.
     */
    @Query("select count(*) from user_agent")
    suspend fun count(): Int

    /**
     * Existing ids are kept, so seeding again does not overwrite a row or its preferred flag.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(items: List<UserAgentItem>)

    /**
     * Null when no row has this id.
     */
    @Query("select value from user_agent where id = :id")
    suspend fun valueOf(id: Int): String?

    /** Makes the row [id] the only preferred one; 0 rows changed to preferred if [id] is unknown. */
    @Query("update user_agent set preferred = (id = :id)")
    suspend fun prefer(id: Int)

    /** Every user agent offered for choice, the preferred one marked selected. */
    @Query("select * from user_agent order by id")
    suspend fun all(): List<UserAgentItem>
}
