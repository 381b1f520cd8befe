/*
 * Shows the custom search engine layout and wires its back and add buttons to
 * SearchEngineClickListener, telling the two apart by a code.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.os.Bundle
import android.view.View
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import searchui.SearchEngineClickListener

/** 自定义搜索引擎: back closes the screen; 添加 answers with its label. */
class CustomSearchEngineActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_search_engine)
        // The !! makes a missing view fail at once in onCreate.
        findViewById<View>(R.id.btn_back)!!.setOnClickListener(SearchEngineClickListener(this, 0)::invoke)
        findViewById<View>(R.id.btn_add)!!.setOnClickListener(SearchEngineClickListener(this, 1)::invoke)
    }
}
