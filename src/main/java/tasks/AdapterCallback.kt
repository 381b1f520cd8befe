package tasks

import explorer.tasks.ExplorerAdapterCallback

/** The folder browser's row callback (the adapter's name for [ExplorerAdapterCallback]). */
interface AdapterCallback : ExplorerAdapterCallback
