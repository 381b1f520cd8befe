package com.hncj.android.extrainfo

/** The extra-info module's model: one row the backend lists for a project and app client. */
object ExtraInfoLayout {
    /** A title/content row; [link], when set, is the page the row opens. */
    data class ExtraInfo(val title: String, val content: String, val link: String?)
}
