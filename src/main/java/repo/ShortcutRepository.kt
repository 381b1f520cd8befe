package repo

import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.service.ShortCutService
import entity.LinkInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The home page's shortcuts, kept by the server. */
class ShortcutRepository : KoinComponent {
    private val service: ShortCutService by inject()
    private val transformer: ResultFlowTransformer by inject()

    /** Adds [link] as a shortcut; the entry the server answers with is not needed here. */
    suspend fun addShortCut(link: LinkInfo): Result<Unit> =
        transformer.asResult(networkCall = { service.addShortCut(link.title, link.url, link.icon) }, transformer = {})
}
