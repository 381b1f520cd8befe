package app.explorer

import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import kotlinx.coroutines.CoroutineScope

/** What the single-type screen does while started: it shows its view model's lists. */
class ActivityStateCollector(private val activity: SingleTypeFilesActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only when FileTypeCollector's collect returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = FileTypeCollector(activity).collect()
}
