package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import android.webkit.WebViewClient
import com.mivovex.android.rocketbrowser.databinding.ActivitySimpleBrowserBinding

/** The in-app page: shows the `title` extra and loads the `url` extra in its own WebView. */
class SimpleBrowserActivity : BaseActivity() {
    lateinit var binding: ActivitySimpleBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no title extra the text shows empty.
        binding.title.text = intent.getStringExtra("title")
        binding.btnBack.setOnClickListener { finish() }
        // Links the page opens stay in this WebView.
        binding.webView.webViewClient = WebViewClient()
        // With no url extra the page stays blank.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    companion object
}
