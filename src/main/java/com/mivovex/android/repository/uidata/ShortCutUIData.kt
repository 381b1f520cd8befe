/*
 * Room result type that pairs one category row with every link item whose categoryId column equals
 * that category's id.
 */
package com.mivovex.android.repository.uidata

import androidx.room.Embedded
import androidx.room.Relation
import entity.CategoryData
import entity.LinkItemData

data class ShortCutUIData(
    @Embedded
    val category: CategoryData,

    @Relation(
        entity = LinkItemData::class,
        parentColumn = "id",
        entityColumn = "categoryId"
    )
    val shortCutList: List<LinkItemData>
)
