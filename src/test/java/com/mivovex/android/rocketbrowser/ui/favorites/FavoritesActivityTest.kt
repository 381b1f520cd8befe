/*
 * Tests FavoritesActivity's two pages against the CacheDatabase taken from the rule's Koin
 * container. Rows are inserted through the DAOs inside awaitWithMainLooper before the screen
 * launches, then shown rows are read with data.rows and texts. Edit mode is toggled with btn_edit,
 * and click idles the main looper after each button so its effect is in place before the next
 * assertion. Deletions are checked both on screen and by reading the DAO flows back.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import entity.Favorite
import entity.LinkInfo
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesActivityTest {
    @get:Rule
    val data = DataLayerRule()
    /**
     * Resolved from the rule's container on each use, so each test reads the database its rule set
     * up.
     */
    private val db get() = data.koin.get<CacheDatabase>()

    private fun launch(): FavoritesActivity {
        lateinit var screen: FavoritesActivity
        ActivityScenario.launch(FavoritesActivity::class.java).onActivity { screen = it }
        return screen
    }

    /**
     * Reads the TextView with the given id from every attached row, in screen order.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    private fun click(screen: FavoritesActivity, id: Int) {
        screen.findViewById<View>(id)!!.performClick()
        // Idling runs work the click posted, so the next assertion sees its result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun favouritesShowTheirRowsAndATapOpensThePageInTheBrowser() {
        data.awaitWithMainLooper {
            // Inserted first, so it is listed second below.
            db.favoriteDao().insert(Favorite(title = "Example", url = "https://example.com/"))
            // An icon that is not Base64 shows the default icon.
            db.favoriteDao().insert(Favorite(title = "Kotlin", url = "https://kotlinlang.org/", icon = "not base64"))
        }
        val screen = launch()
        val list = data.rows(screen, 0, 2)
        // The later insert is listed first.
        assertEquals(listOf("Kotlin", "Example"), list.texts(R.id.title))
        assertEquals(listOf("https://kotlinlang.org/", "https://example.com/"), list.texts(R.id.url))

        // Row 1 is Example.
        list.getChildAt(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        // Opening a favourite finishes this screen and starts BrowserActivity with a view intent
        // for its URL and RBRequestLoadAd set to true.
        assertTrue(screen.isFinishing)
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        assertEquals(Intent.ACTION_VIEW to "https://example.com/", opened.action to opened.dataString)
        assertTrue(opened.getBooleanExtra("RBRequestLoadAd", false))
    }

    @Test
    fun editModeDeletesTheCheckedFavouritesThenSelectAllDeletesTheRest() {
        data.awaitWithMainLooper {
            // Inserted a, b, c and listed c, b, a.
            listOf("a", "b", "c").forEach { db.favoriteDao().insert(Favorite(title = it, url = "https://$it.example/")) }
        }
        val screen = launch()
        var list = data.rows(screen, 0, 3)
        click(screen, R.id.btn_edit)
        assertTrue(screen.findViewById<View>(R.id.layout_edit_bar)!!.isShown)
        // In edit mode a tap checks row 0 (c) instead of opening it, so no activity starts.
        list.getChildAt(0).performClick()
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.checkbox)!!.isShown)
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        click(screen, R.id.btn_delete)
        list = data.rows(screen, 0, 2)
        // Only c is removed, on screen and in flowAll.
        assertEquals(listOf("b", "a"), list.texts(R.id.title))
        assertEquals(listOf("b", "a"), data.awaitWithMainLooper { db.favoriteDao().flowAll().first().map { it.title } })

        click(screen, R.id.btn_select_all)
        click(screen, R.id.btn_delete)
        // A count of 0 waits for the list to empty.
        data.rows(screen, 0, 0)
        assertEquals(0, data.awaitWithMainLooper { db.favoriteDao().flowAll().first().size })
    }

    @Test
    fun historyTabShowsVisitedPagesOpensThemAndDeletesTheChecked() {
        data.awaitWithMainLooper {
            // Old has time 1 and New time 2; neither sets a type.
            db.historyDao().insert(LinkInfo(title = "Old", url = "https://old.example/", time = 1))
            db.historyDao().insert(LinkInfo(title = "New", url = "https://new.example/", time = 2))
            // Shortcut has type 4 and must not appear on the history page.
            db.historyDao().insert(LinkInfo(title = "Shortcut", url = "https://shortcut.example/", type = 4))
        }
        val screen = launch()
        // Without smooth scrolling the page changes at once.
        screen.binding.viewPager.setCurrentItem(1, false)
        var list = data.rows(screen, 1, 2)
        // New (time 2) is listed before Old (time 1).
        assertEquals(listOf("New", "Old"), list.texts(R.id.title))

        click(screen, R.id.btn_edit)
        // Row 1 is Old, which is checked and then deleted.
        list.getChildAt(1).performClick()
        click(screen, R.id.btn_delete)
        list = data.rows(screen, 1, 1)
        assertEquals(listOf("New"), list.texts(R.id.title))
        // Old is gone from type 2 records while the type 4 record remains.
        assertEquals(listOf("New"), data.awaitWithMainLooper { db.historyDao().flowByType(2).first().map { it.title } })
        assertEquals(1, data.awaitWithMainLooper { db.historyDao().flowByType(4).first().size })

        // After btn_edit is pressed again, a tap opens the row instead of checking it.
        click(screen, R.id.btn_edit)
        list.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://new.example/", opened.action to opened.dataString)
        assertTrue(screen.isFinishing)
    }
}
