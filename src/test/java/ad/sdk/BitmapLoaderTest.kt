/*
 * Checks BitmapLoader's two steps. fetchBitmap is called with a raw continuation inside a
 * main-thread coroutine and resumes with null for an empty URL and with the decoded bitmap for a
 * file URI. loadBitmapInto then puts that bitmap into an ImageView whose size is fixed by its
 * layout. Native graphics mode makes PNG encoding and decoding produce real pixels and real sizes.
 */
package ad.sdk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import app.di.DataLayerRule
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapLoaderTest {
    @get:Rule
    val data = DataLayerRule()

    @Test
    fun aUrlsBitmapReachesTheCoroutine_anEmptyUrlIsNull_aBitmapIsDrawnIntoTheView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = File(activity.cacheDir, "ad.png")
        file.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val fetched = mutableListOf<Any?>()
        MainScope().launch {
            // Both fetches run one after the other in one coroutine, so fetched[0] always holds
            // the empty URL's result and fetched[1] holds the file's.
            for (url in listOf("", Uri.fromFile(file).toString())) {
                fetched += suspendCoroutineUninterceptedOrReturn<Any?> { BitmapLoader.fetchBitmap(activity, url, it) }
            }
        }
        data.idleUntil { fetched.size == 2 }
        assertNull(fetched[0])
        assertEquals(8 to 6, (fetched[1] as Bitmap).let { it.width to it.height })

        val view = ImageView(activity)
        // The view is laid out at 80 x 60 px before the load, so the fitted size can be checked.
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(80, 60)) })
        BitmapLoader.loadBitmapInto(fetched[1] as Bitmap, view, false)
        data.idleUntil { view.drawable != null }
        // Fitted to the 80 x 60 view.
        assertEquals(80 to 60, (view.drawable as BitmapDrawable).bitmap.let { it.width to it.height })
    }
}
