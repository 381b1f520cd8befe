package app.dialog

import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet

class BatchActionFunction(
    private val owner: Any,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(kind) {
            // p2 true adds the item to the selection, false removes it.
            0 -> {
                p1 as CheckboxItem
                when (p2 as Boolean) {
                    true -> (owner as CheckboxBottomSheet).selectedItems.add(p1)
                    false -> (owner as CheckboxBottomSheet).selectedItems.remove(p1)
                }
                return Unit
            }
            else -> {}
        }

        return Unit
    }
}
