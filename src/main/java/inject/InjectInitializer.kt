package inject

import org.koin.core.component.KoinComponent
import store.SharedState

/** Resolves one dependency of [owner]'s Koin, chosen by [index] (9: the sign-in screens' shared state). */
class InjectInitializer(private val owner: KoinComponent, private val index: Int) : () -> Any {
    override fun invoke(): Any = owner.getKoin().get<SharedState>()
}
