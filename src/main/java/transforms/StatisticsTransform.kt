package transforms

import app.storage.stats.StorageStatsLoader
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import model.StorageStatistics

/**
 * The statistics flow's transform: on each refresh trigger it loads the statistics of [viewModel]'s
 * repository into the collector. [arity] and [completion] are the suspend lambda's own arguments.
 */
class StatisticsTransform(
    arity: Int,
    private val viewModel: FileStatisticsViewModel,
    completion: Continuation<*>?
) : suspend (FlowCollector<StorageStatistics>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<StorageStatistics>, trigger: Int) {
        // A new loader is made for each trigger; the trigger's value is never read.
        StorageStatsLoader(viewModel).load(collector)
    }
}
