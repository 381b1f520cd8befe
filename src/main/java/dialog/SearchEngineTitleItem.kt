package dialog

/** A title row among the search engine and user agent rows; the adapter marks it by its position. */
class SearchEngineTitleItem
