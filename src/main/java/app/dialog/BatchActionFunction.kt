/*
 * Runs one of several unrelated two-argument callbacks, chosen by the constructor's kind, and
 * casts owner and both arguments to the types that branch expects. Kinds 0 to 5 handle checkbox,
 * path, cleanup, shortcut and file-error events and return Unit or an OnErrorAction. Any other
 * kind falls through to a fold step. That step compares one coroutine context element with a
 * SafeCollector's collectContext and returns an updated count. A kind that does not match the real
 * types fails with a ClassCastException at its first cast.
 */
package app.dialog

import android.util.Log
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import entity.LinkItemData
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.csyzmkj.csbrowser.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import app.coroutine.SafeCollector
import app.coroutine.ScopeCoroutine

/**
 * owner is the object the chosen branch acts on, and kind selects the branch, so the two must be
 * passed as a matching pair.
 */
class BatchActionFunction(
    private val owner: Any,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(kind) {
            0 -> {
                p1 as CheckboxItem
                // Kind 0: true adds the CheckboxItem to the sheet's selectedItems and false
                // removes it; removing an item that is not present changes nothing.
                when (p2 as Boolean) {
                    true -> (owner as CheckboxBottomSheet).selectedItems.add(p1)
                    false -> (owner as CheckboxBottomSheet).selectedItems.remove(p1)
                }
                return Unit
            }
            1 -> {
                p1 as String
                val index = (p2 as Number).toInt()

                (owner as StorageExplorerActivity).explorerViewModel.paths.update {
                    if (it.isNotEmpty()) {
                        it.slice(0..index)
                    } else {
                        it
                    }
                }
                return Unit
            }
            2 -> {
                val checkboxSheet = p1 as CheckboxBottomSheet
                val selected = p2 as List<*>
                // With nothing selected, the prompt is shown and the method returns before the
                // sheet is dismissed, so the sheet stays open.
                if (selected.isEmpty()) {
                    com.bumptech.glide.c_2.O(
                        owner as SettingActivity,
                        "请选择清理项",
                        null,
                        14
                    )
                    return Unit
                }
                (owner as SettingActivity).run {
                    selected.forEach {
                        // Each selected item's tag picks one clearing action, and tags not listed
                        // here are ignored.
                        when ((it as CheckboxItem).tag) {
                            R.id.action_clear_cookie -> {
                                // Clear all the cookies
                                CookieManager.getInstance().removeAllCookies(null)
                            }
                            R.id.action_clear_history -> {
                                browserViewModel.clearHistory()
                            }
                            R.id.action_clear_storage -> {
                                WebStorage.getInstance().deleteAllData()
                            }
                            R.id.action_clear_account -> {
                                // clear account info saved by WebView
                                WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword()
                                WebViewDatabase.getInstance(this).clearUsernamePassword()
                            }
                            R.id.action_clear_geo_permission -> {
                                // Clear geo permission settings stored
                                GeolocationPermissions.getInstance().clearAll()
                            }
                            R.id.action_clear_form -> {
                                WebViewDatabase.getInstance(this).clearFormData()
                                browserViewModel.clearFormHistory()
                            }
                        }
                    }
                    // One confirmation is shown after the loop, whichever items were cleared.
                    com.bumptech.glide.c_2.O(this, "已清除", null, 14)
                }
                // Dismissing happens only after a non-empty selection.
                checkboxSheet.dismiss()
                return Unit
            }
            3 -> {
                val item = p1 as LinkItemData
                val callback = p2 as () -> Unit
                // Kind 3: an item already marked as added is skipped, and in that case callback is
                // never called; otherwise callback runs only through addShortCut's completion
                // lambda.
                if (!item.isAdded) {
                    val fragment = owner as LinkShortCutNewFragment
                    fragment.addShortCut(item) { callback() }
                }
                return Unit
            }
            4 -> {
                val dest = p1 as File
                val e = p2 as IOException
                // Kind 4: owner is the source file, and the copy error is logged rather than
                // thrown.
                Log.e("FileExt", "file copy ${(owner as File).path} to ${dest.path} failed.", e)
                return OnErrorAction.SKIP
            }
            5 -> {
                val file = p1 as File
                val error = p2 as IOException
                val onIOErrorDelegate = owner as (File, IOException) -> OnErrorAction
                // Kind 5: owner decides the action; TERMINATE becomes a TerminateException
                // carrying the file, and any other action returns Unit.
                val action = onIOErrorDelegate.invoke(file, error)
                if (action == OnErrorAction.TERMINATE) {
                    throw TerminateException(file)
                }
                return Unit
            }
            else -> {}
        }

        // Fold step: p1 is the running count and p2 is one element of the emitting coroutine's
        // context.
        val count = (p1 as Number).toInt()
        val element = p2 as CoroutineContext.Element
        val key = element.key
        val context = (owner as SafeCollector).collectContext

        // value is the collector's element under the same key, or null if that context has none.
        val value = context[key]
        if (key === Job) {
            val expectedJob = value as Job?
            var j = element as Job?
            var emitter: Job? = null
            // Walk up through scope coroutines to the job that actually emitted
            while (j != null) {
                // Stops at the expected job or at the first job that is not a ScopeCoroutine.
                if (j === expectedJob || j !is ScopeCoroutine<*>) {
                    emitter = j
                    break
                }
                // Moving to the parent lets an emission from inside a nested scope coroutine still
                // match the collector's job.
                j = j.parent
            }
            // A job chain that never reaches expectedJob ends this fold with an
            // IllegalStateException.
            if (emitter !== expectedJob) {
                error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $emitter, expected child of $expectedJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // The job adds one only when the collect context has a job, so count 2 with a null
            // expectedJob stays 2.
            return if (expectedJob == null) count else count + 1
        }

        // A non-job element must be the identical instance: count 3 then gives 4, while a
        // different instance gives Int.MIN_VALUE.
        return if (element !== value) {
            Int.MIN_VALUE
        } else {
            count + 1
        }
    }
}
