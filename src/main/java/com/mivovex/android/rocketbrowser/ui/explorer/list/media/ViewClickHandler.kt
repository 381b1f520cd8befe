package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import android.view.View
import files.FileItem

/**
 * 뷰를 클릭했을 때 지정된 [item]을 [onClick] 콜백에 전달합니다.
 *
 * @param item 클릭 동작과 관련된 파일 항목
 * @param onClick 클릭 이벤트 발생 시 호출할 콜백 함수
 */
class ViewClickHandler(
    private val item: FileItem,
    private val onClick: (FileItem) -> Unit
) : (View) -> Unit {
    /**
     * Ignores the clicked view and always passes the item captured when this handler was built.
     */
    override fun invoke(view: View) {
        onClick(item)
    }
}
