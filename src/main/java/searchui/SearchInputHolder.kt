package searchui

import com.mivovex.android.rocketbrowser.ui.search.SearchFragment

/** Hands the search page to the rows that open what they show (the clipboard row). */
class SearchInputHolder(@JvmField val fragment: SearchFragment)
