/*
 * A class that takes a Context at construction, keeping neither it nor any members.
 */
package app.local

import android.content.Context

class ContextInfo(context: Context)
