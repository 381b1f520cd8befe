package holder

/** A row of a shortcut page that can be added as a shortcut. */
interface ShortCutHolder
