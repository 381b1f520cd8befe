package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel

/** A recent file as the home screen lists it: the explorer's one file item. */
typealias LoadedInfo = files.FileItem
