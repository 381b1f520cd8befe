package directories

/** What the well-known folders of the shared storage hold, as the folder browser names them. */
object DirectoryDescriptions {
    @JvmField
    val descriptions: LinkedHashMap<String, String> = linkedMapOf(
        "DCIM" to "相机照片",
        "Pictures" to "图片",
        "Movies" to "视频",
        "Music" to "音乐",
        "Download" to "下载",
        "Documents" to "文档",
        "Android" to "应用数据",
        "Alarms" to "闹钟铃声",
        "Ringtones" to "铃声",
        "Notifications" to "通知铃声",
        "Podcasts" to "播客",
        "Recordings" to "录音"
    )
}
