package item

/** The cell that ends the home page's shortcut grid: the "add" button. */
object MarkerItem
