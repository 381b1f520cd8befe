/*
 * Shared list listener whose source, context and holder slots hold different objects for each kind
 * and are cast only when a click arrives. Child clicks serve a shortcut link list: a click on the
 * add control hands the clicked item and a selection updater to the outer adapter's callback. Item
 * clicks either pass the picked element to a callback and close a dialog, or record the chosen
 * user agent and redraw its adapter. If an object does not match what its kind expects, the
 * mismatch shows up only as a ClassCastException at click time.
 */
package app.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import entity.LinkItemData as NewLinkEntity
import model.SearchEngineItem as SearchEngineEntity
import useragent.UserAgentItem as UserAgentEntity
import com.mivovex.android.rocketbrowser.dialog.CustomDialog
import com.mivovex.android.rocketbrowser.dialog.SearchEngineDialogAdapter as SearchEngineDialogAdapterK2
import com.mivovex.android.rocketbrowser.dialog.UaBottomSheet
import com.mivovex.android.rocketbrowser.dialog.SearchEngineDialogAdapter as UaSetCenterAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.ItemSelectionUpdater
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import kotlin.jvm.internal.Ref
import picker.SearchEnginePicker

/**
 * 各处列表项点击与子控件点击的统一实现，按 [kind] 区分用途。
 */
internal class ItemClickHandler(private val kind: Int, private val source: Any, private val context: Any,
    private val holder: Any) : OnItemChildClickListener, OnItemClickListener {
  /**
   * Child clicks ignore kind. The casts and the item lookup run before the id check, so every
   * child click needs these slots filled and a valid position.
   */
  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val source = source as NewLinkShortCutAdapter.NewLinkItemAdapter
    val context = context as NewLinkShortCutAdapter
    val mAdapter = holder as BaseViewHolder
    val item = source.data[position] as NewLinkEntity
    // Only the add control acts; clicks on other child views do nothing.
    if (view.id == R.id.add) {
      val updater: ItemSelectionUpdater = ItemSelectionUpdater(item, source, position, context, mAdapter)
      context.onAddClick.invoke(item, updater)
    }
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (kind) {
      0 -> {
        // Kinds 0 and 1 use getOrNull, so an out-of-range position delivers null to the callback
        // instead of throwing.
        val source = source as (Any?) -> Unit
        val context = context as List<*>
        val holder = holder as QMUIBaseDialog
        source.invoke(context.getOrNull(position))
        // The dialog is closed only after the callback has run.
        holder.dismiss()
      }
      1 -> {
        val source = source as (Any?) -> Unit
        val context = context as List<*>
        val holder = holder as SearchEnginePicker
        source.invoke(context.getOrNull(position))
        holder.dialog.dismiss()
      }
      2 -> {
        val adapter = context as SearchEngineDialogAdapterK2
        val holder = holder as CustomDialog
        val onConfirm = source as (SearchEngineEntity) -> Unit
        // Kind 2 indexes the adapter's data directly and dismisses before calling back, the
        // reverse order of kinds 0 and 1.
        val searchEngine = adapter.data[position] as SearchEngineEntity
        holder.dismiss()
        onConfirm.invoke(searchEngine)
      }
      else -> {
        // Every kind above 2 is the user-agent case; holder is a Ref whose element may be null,
        // and then only the selection field changes.
        val source = source as UaBottomSheet
        val context = context as List<*>
        val mAdapter = holder as Ref.ObjectRef<*>
        // An out-of-range position stores null as the selection.
        source.selectedUserAgent = context.getOrNull(position) as UserAgentEntity?
        val uaAdapter = mAdapter.element as UaSetCenterAdapter?
        uaAdapter?.selectedPosition = position
        // A full refresh lets both the previously selected row and the newly selected row redraw.
        uaAdapter?.notifyDataSetChanged()
      }
    }
  }
}
