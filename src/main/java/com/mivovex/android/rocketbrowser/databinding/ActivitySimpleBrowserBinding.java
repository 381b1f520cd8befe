/*
 * Holds the back button, title text and WebView of the simple browser layout. inflate looks up the
 * three views by id on the freshly inflated root and passes them to the private constructor, which
 * only stores them.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/activity_simple_browser. */
public final class ActivitySimpleBrowserBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnBack;
    public final TextView title;
    public final WebView webView;

    private ActivitySimpleBrowserBinding(LinearLayout rootView, TextView btnBack, TextView title, WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.title = title;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySimpleBrowserBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_simple_browser, null, false);
        // The lookups run before construction; an absent id leaves that field null.
        return new ActivitySimpleBrowserBinding((LinearLayout) root, root.findViewById(R.id.btn_back),
                root.findViewById(R.id.title), root.findViewById(R.id.web_view));
    }
}
