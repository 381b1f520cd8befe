package com.mivovex.android.rocketbrowser.ui.explorer.list.single

import androidx.lifecycle.ViewModel
import files.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import sort.SortDirection
import sort.SortField
import sort.SortOption

/**
 * 단일 파일 타입을 정렬하여 보여주는 목록의 상태 관리를 담당하는 ViewModel입니다.
 */
class SingleTypeFileViewModel(
    private val fileType: Int
) : ViewModel(), KoinComponent {

    /**
     * [fileType]에 맞춰 파일 목록을 불러오는 객체입니다.
     */
    val lazyFlowHolder by lazy { createLazyFlowHolder(fileType) }

    /** 최근 수정일 내림차순을 기본 정렬 옵션으로 갖습니다. */
    private val sortState = MutableStateFlow(
        SortOption(
            field = SortField.LastModified,
            direction = SortDirection.DESC
        )
    )

    /** 수동으로 다시 로드할 상황에 증가시키기 위한 트리거입니다. */
    val refreshTrigger = MutableStateFlow(0)

    /**
     * [sortState]와 [refreshTrigger]를 결합하여 파일 목록을 제공하는 Flow입니다.
     * 값이 바뀌면 이전 로딩은 취소되고 최신 옵션으로 다시 불러옵니다.
     */
    val files: Flow<List<FileItem>?> = combine(sortState, refreshTrigger) { sortOption, _ -> sortOption }
        .flatMapLatest { sortOption -> lazyFlowHolder.load(sortOption) }

    /** UI에 사용될 파일 목록입니다. */
    val uiState = files
        .flowOn(Dispatchers.IO)
        .map { it.orEmpty() }

    /**
     * Flow의 첫 번째 값에서 [FileItem.isVisible]인 항목만 가져오는 메서드입니다.
     */
    suspend fun loadVisibleFiles(): List<FileItem> = files.first()?.filter { it.isVisible() }.orEmpty()
}
