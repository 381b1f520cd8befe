/*
 * Defines the Room database: the listed entity classes make its tables, and Room generates the
 * subclass that implements each abstract getter with its generated DAO.
 */
package com.mivovex.android.repository.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.mivovex.android.repository.db.dao.BookmarkDao;
import com.mivovex.android.repository.db.dao.DownloadDao;
import com.mivovex.android.repository.db.dao.FavoriteDao;
import com.mivovex.android.repository.db.dao.SearchHistoryDao;
import com.mivovex.android.repository.db.dao.TabDao;

import dao.ShortCutEntryDao;
import history.HistoryDao;
import entity.CategoryData;
import entity.LinkItemData;
import entity.Favorite;
import entity.LinkInfo;
import entity.HistoryItem;
import dao.UserAgentDao;
import useragent.UserAgentItem;
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry;

/**
 * With the schema at version 1 and export off, no schema file is written, and changing an entity's
 * columns needs a version bump and a migration, or opening an existing database fails.
 */
@Database(entities = {CategoryData.class, LinkItemData.class, Favorite.class, LinkInfo.class, UserAgentItem.class, ShortCutEntry.class, HistoryItem.class}, version = 1, exportSchema = false)
public abstract class CacheDatabase extends RoomDatabase {
    public abstract BookmarkDao bookmarkDao();

    public abstract HistoryDao historyDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract ShortCutEntryDao shortcutDao();

    public abstract DownloadDao downloadDao();

    // Its queries read and delete rows of the Favorite table listed above.
    public abstract FavoriteDao favoriteDao();

    public abstract TabDao tabDao();

    public abstract UserAgentDao userAgentDao();
}
