package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import sort.SortOption

/**
 * 미디어 파일 목록을 담당하는 ViewModel
 */
class MediaFileViewModel(
    private val fileType: Int,
    private val directory: String?
) : ViewModel(), KoinComponent {

    /** [fileType]과 [directory]에 맞춰 파일 목록을 불러오는 객체입니다. */
    private val lazyFlowHolder by lazy { createLazyFlowHolder(fileType, directory) }

    /** 사용자가 선택한 정렬 옵션을 관리하는 [StateFlow]입니다. */
    private val sortState = MutableStateFlow(SortOption.DEFAULT)
    /** 강제로 데이터를 새로고침하고 싶을 때 증가시키는 [StateFlow] 값입니다. */
    val refreshTrigger = MutableStateFlow(0)

    /**
     * [sortState]와 [refreshTrigger]를 결합하여 미디어 목록을 제공하는 Flow입니다.
     * 값이 바뀌면 이전 로딩은 취소되고 최신 옵션으로 다시 불러옵니다.
     */
    private val mediaFlow = combine(sortState, refreshTrigger) { sortOption, _ -> sortOption }
        .flatMapLatest { sortOption -> lazyFlowHolder.load(sortOption) }

    /**
     * UI 컴포넌트가 관찰할 최종 상태(리스트 데이터)를 담은 [StateFlow]입니다.
     * 구독자가 없어진 뒤 5초가 지나면 수집을 멈춥니다.
     */
    val uiState: StateFlow<List<Any>> = mediaFlow
        .flowOn(Dispatchers.IO)
        .map { it.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Flow의 첫 번째 값을 가져오는 메서드입니다.
     */
    suspend fun loadFiles() = mediaFlow.first() ?: emptyList()
}
