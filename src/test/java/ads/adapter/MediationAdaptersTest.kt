/*
 * Loads ads through the Kuaishou and GDT adapters with a fake GroMore Bridge that records every
 * call code in order and keeps the last ValueSet sent for each code. The tests then drive the
 * returned ad objects (showing, clicking, closing) and compare the recorded code sequences. Loads
 * can finish off the test thread, so awaitCode pumps the main looper until the expected code
 * appears. The thread-safe collections let callbacks from any thread append. Each test uses a
 * fresh Activity whose content view hosts the shown ads, and withText finds buttons by their text.
 */
package ads.adapter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.gdt.ExpressAdHolder
import app.ads.gdt.ExpressAdManager
import app.ads.gdt.NativeAdHolder
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.adapter.ks.KsNativeLoader
import com.bytedance.msdk.adapter.ks.KsRewardLoader
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** GroMore asks the Kuaishou and GDT adapters to load; they answer through the bridge codes they send. */
@RunWith(RobolectricTestRunner::class)
class MediationAdaptersTest {
    /**
     * Call codes in arrival order. Tests compare whole lists, so they clear this between phases.
     */
    private val codes = CopyOnWriteArrayList<Int>()
    /**
     * The last ValueSet per code: a later call with the same code overwrites it, and calls without
     * values leave it as it was.
     */
    private val sent = ConcurrentHashMap<Int, ValueSet>()
    private val gm = object : Bridge {
        override fun <T> call(code: Int, values: ValueSet?, type: Class<T>?): T? {
            if (values != null) sent[code] = values
            codes += code
            // Every call gets null, so the adapters never receive an answer from the mediation
            // side.
            return null
        }

        override fun values(): ValueSet? = null
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content: ViewGroup = activity.findViewById(android.R.id.content)!!

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 5 ms between checks so that both
     * main-thread and background callbacks can land. If the code never comes, it fails and reports
     * the codes seen so far.
     */
    private fun awaitCode(code: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (code !in codes && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("code $code in $codes", code in codes)
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; null when
     * there is none.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun kuaishouRewardVideoLoadsShowsAndReportsClickRewardAndClose() {
        // A slot id that is not a number ends the load at once: exactly one call, code 60001, with
        // 80001 under key 40005, and no waiting is needed.
        KsRewardLoader(gm, false).load(activity, MediationAdSlotValueSet("not-a-number"))
        assertEquals(listOf(60001), codes)
        assertEquals(80001, sent[60001]!!.intValue(40005))

        codes.clear()
        KsRewardLoader(gm, false).load(activity, MediationAdSlotValueSet("1001"))
        awaitCode(60000)
        // The reward ad object is taken from the values of the 8128 call, under key 8035.
        val bridge = sent[8128]!!.objectValue(8035, KsRewardVideoBridge::class.java)
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, bridge.call(8121, null, Any::class.java))

        // Showing passes the activity under key 20033. The text lookups below then find the shown
        // ad's views in the content.
        bridge.call(8113, MediationValueSetBuilder.create().add(20033, activity).build(), Void::class.java)
        content.withText("快手广告")!!.performClick()
        content.withText("关闭")!!.performClick()
        // The whole order from load to close; any extra or reordered callback fails here.
        assertEquals(listOf(8128, 60000, 1008, 1009, 60005, 60011, 60006), codes)

        bridge.call(8109, null, Void::class.java)
        assertEquals(true, bridge.call(8120, null, Boolean::class.java))
    }

    @Test
    fun kuaishouFeedLoadedOnThePoolIsRenderedThenReported() {
        // Express mode with a width of 360. The loaded wrapper comes back in a list under key
        // 50015 of the 60000 call.
        KsNativeLoader(gm, true).load(activity, MediationAdSlotValueSet("2002").express(360f))
        awaitCode(60000)
        val wrapper = sent[60000]!!.objectValue(50015, List::class.java)[0] as KsFeedAdWrapper
        assertNotNull(wrapper.view)

        // The view is added on the UI thread and the looper is idled, so it is attached before the
        // click.
        activity.runOnUiThread { content.addView(wrapper.view) }
        shadowOf(Looper.getMainLooper()).idle()
        wrapper.view.performClick()
        assertEquals(listOf(60000, 1008, 1009), codes)
    }

    @Test
    fun gdtExpressAndNativeMediaAdsReportTheirEvents() {
        // An empty slot id fails the GDT express load. The failure carries a Bridge whose 40005
        // call answers 5004.
        ExpressAdManager(gm).loadAd(activity, MediationAdSlotValueSet(""))
        awaitCode(60001)
        assertEquals(5004, sent[60001]!!.objectValue(50006, Bridge::class.java).call(40005, null, Int::class.java))

        codes.clear()
        val manager = ExpressAdManager(gm)
        manager.loadAd(activity, MediationAdSlotValueSet("3003"))
        awaitCode(60017)
        val holder = sent[60000]!!.objectValue(50015, List::class.java)[0] as ExpressAdHolder
        content.addView(holder.gdtAd)
        holder.gdtAd.withText("广点通广告")!!.performClick()
        holder.gdtAd.withText("关闭")!!.performClick()
        assertEquals(listOf(60000, 60017, 60009, 60004, 60006), codes)
        // Closing the only ad leaves the manager with no holders.
        assertTrue(manager.adHolders.isEmpty())

        codes.clear()
        val native = NativeAdHolder(gm)
        native.loadAd(activity, MediationAdSlotValueSet("4004"))
        awaitCode(60000)
        val container = FrameLayout(activity).also { content.addView(it) }
        val media = FrameLayout(activity).also { container.addView(it) }
        native.render(container, media, listOf<View>(container))
        shadowOf(Looper.getMainLooper()).idle()
        container.performClick()
        // Advancing the main looper by 15 s lets callbacks posted with a delay after the click run
        // before the codes are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(listOf(60000, 60009, 60018, 60004, 60005), codes)
    }
}
