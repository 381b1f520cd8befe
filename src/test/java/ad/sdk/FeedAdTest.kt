/*
 * Runs a feed ad through StartFeedAdFunction into a padded container on a plain Activity, once the
 * ad SDK against the fake backend reports ready. The lambdas record the width passed for each load
 * and count removals. The test checks that the width is the container's content width in dp, that
 * a second load reuses the AdAutoReleaseManager registered for the activity in
 * AdLoadManager.hostActivities, and that the close flow takes the ad out of view and cache.
 * Destroying the activity then empties the cache and drops the registration.
 */
package ad.sdk

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FeedAdTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    @Test
    fun theFeedFillsTheContainerAtItsWidthShowsItsBidAndCloses_oneReleaseManagerPerActivity() {
        data.startAdSdk()
        data.idleUntil { AdSdkInitializer.isGroMoreReady() }
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = page.get()
        val container = FrameLayout(activity).apply { setPadding(24, 0, 24, 0) }
        activity.setContentView(container)
        // Idling lets layout give the container a real width before the ad asks for it.
        shadowOf(Looper.getMainLooper()).idle()

        val widths = mutableListOf<Int>()
        var gone = 0
        val startFeedAd = StartFeedAdFunction({}, { _, width, _ -> widths += width }, { gone++ })
        startFeedAd(activity, container)
        data.idleUntil { widths.size == 1 }
        val density = activity.resources.displayMetrics.density
        assertTrue(container.width > 0)
        // The width is the container minus its 24 + 24 px padding, converted to dp: 480 px at
        // density 1.5 gives (480 - 48) / 1.5 = 288.
        assertEquals(((container.width - 48) / density).toInt(), widths[0])
        // The floating bid view shows the network and its price.
        assertEquals("pangle 1200", activity.findViewById<TextView>(R.id.id_bid_float_view)!!.text.toString())
        val manager = AdLoadManager.hostActivities[activity] as AdAutoReleaseManager
        assertEquals(1, manager.adCache.size)

        startFeedAd(activity, container)
        data.idleUntil { widths.size == 2 }
        assertSame(manager, AdLoadManager.hostActivities[activity])
        // Two ads are cached but the container has one child: the second load replaces what is
        // shown instead of adding to it.
        assertEquals(2 to 1, manager.adCache.size to container.childCount)

        // The ad's close button shows the close reasons; a reason closes the dialog, and the ad
        // leaves the container and the page's cache.
        val adView = (container.getChildAt(0) as FrameLayout).getChildAt(0) as FrameLayout
        // Child 1 of the ad's view is the close button.
        adView.getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Opening the reasons dialog removes nothing yet: the container keeps its child and the
        // removal callback has not run.
        assertEquals(1 to 0, container.childCount to gone)
        dialog.findViewById<TextView>(R.id.tv4)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(0 to 1, container.childCount to gone)
        // One of the two cached ads remains after the close.
        assertEquals(1, manager.adCache.size)

        // Destroying the page is what releases the manager's cache and its registration.
        page.destroy()
        assertTrue(manager.adCache.isEmpty())
        assertFalse(AdLoadManager.hostActivities.containsKey(activity))
    }
}
