package app.model

import entity.LinkInfo

/** A shown link, such as a home-page entry: [link] is what a tap opens. */
data class LinkHolder(@JvmField val link: LinkInfo?)
