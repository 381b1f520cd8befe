package item

import callbacks.AdapterCallback

/** A screen that takes the file list's row clicks, long presses and check changes. */
interface FileItemListener : AdapterCallback
