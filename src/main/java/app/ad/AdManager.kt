/*
 * An empty class whose constructor takes an Android Context but keeps nothing from it.
 */
package app.ad

import android.content.Context

class AdManager(context: Context)
