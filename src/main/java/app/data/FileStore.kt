/*
 * An empty class whose constructor takes a Context but keeps nothing from it.
 */
package app.data

import android.content.Context

class FileStore(context: Context)
