/*
 * Smooth-scrolls the pager to targetPage.element as read at call time. Yields null when there is
 * no pager.
 */
package app.browser.actions

import kotlin.jvm.internal.Ref

class TabPagerScroller(
    private val mTabPager: androidx.viewpager2.widget.ViewPager2?,
    private val targetPage: Ref.IntRef
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): Unit? {
        return mTabPager?.setCurrentItem(targetPage.element, true)
    }
}
