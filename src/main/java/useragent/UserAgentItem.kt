package useragent

/** A user agent offered for choice: its name shows, its value is sent, `selected` marks the current one. */
data class UserAgentItem(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val value: String,
    @JvmField val selected: Boolean,
)
