package com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.repository.uidata.ShortCutUIData
import kotlinx.coroutines.launch
import app.bookmark.BookmarkRepository
import app.history.HistoryRepository
import com.mivovex.android.repository.network.Result
import entity.LinkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repo.ShortcutRepository

/**
 * The shortcut screen's state, shared by its pages: the pages a shortcut can be made from and how
 * many shortcuts were added while the screen is open.
 */
class ShortCutViewModel : ViewModel(), KoinComponent {
    private val historyRepository: HistoryRepository by inject()
    private val bookmarkRepository: BookmarkRepository by inject()
    private val shortcutRepository: ShortcutRepository by inject()

    /**
     * Starts at 0 for each view model and is not stored anywhere.
     */
    val addedCount = MutableStateFlow(0)

    /** The link categories with their links, cached from the server when the screen opens. */
    val linkItems: Flow<List<ShortCutUIData>> get() = shortcutRepository.linkItems()

    /**
     * Runs once per view model, in viewModelScope, so it is cancelled when the view model is
     * cleared. Until it finishes, linkItems shows the cache.
     */
    init {
        viewModelScope.launch { shortcutRepository.refreshLinkItems() }
    }

    /**
     * Every read makes a new flow, so collect it once per observer.
     */
    val historyItems: Flow<List<LinkInfo>> get() = historyRepository.history()

    /** The favourites as links, the form a shortcut is made from. */
    val favoriteItems: Flow<List<LinkInfo>>
        get() = bookmarkRepository.favorites().map { list -> list.map { LinkInfo(title = it.title, url = it.url, icon = it.icon) } }

    /**
     * History and favourites both make a shortcut through addShortCut.
     */
    suspend fun insertHistoryShortCut(linkInfo: LinkInfo): Result<Unit> = shortcutRepository.addShortCut(linkInfo)

    suspend fun insertFavoritesShortCut(linkInfo: LinkInfo): Result<Unit> = shortcutRepository.addShortCut(linkInfo)

    /**
     * id is a LinkItemData id.
     */
    suspend fun addItemLinkShortCut(id: Int): Result<Unit> = shortcutRepository.addLinkShortCut(id)
}
