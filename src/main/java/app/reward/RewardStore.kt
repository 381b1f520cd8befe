/*
 * A class that takes a Context at construction, keeping neither it nor any members.
 */
package app.reward

import android.content.Context

class RewardStore(context: Context)
