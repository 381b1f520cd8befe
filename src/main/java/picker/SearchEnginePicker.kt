package picker

import android.app.Dialog

/** The search engine picker: the [dialog] that shows the engines, closed once one is picked. */
class SearchEnginePicker(@JvmField val dialog: Dialog)
