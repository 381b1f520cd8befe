package useragent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user agent offered for choice: its name shows, its value is sent, `selected` marks the current one
 * (a row of `user_agent`, where it is the preferred one).
 */
@Entity(tableName = "user_agent")
data class UserAgentItem(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val value: String,
    @ColumnInfo(name = "preferred") @JvmField val selected: Boolean,
)
