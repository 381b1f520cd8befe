/*
 * Marks a run of text as a link that is drawn in a fixed color with no underline. A tap opens the
 * URL and title through DialogUtils.openBrowser, using the tapped view's context.
 */
package app.common;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bumptech.glide.e;

import app.ad.helper.DialogUtils;

public final class UrlClickableSpan extends ClickableSpan {
    public final int color;
    public final String title;
    public final String url;

    /**
     * title is not null-checked and is passed through to openBrowser unchanged.
     */
    public UrlClickableSpan(String url, int color, String title) {
        e.m(url, "url");
        this.url = url;
        this.color = color;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        e.m(view, "widget");
        // touches the activity class so it is initialized before opening
        Context context = view.getContext();
        e.l(context, "getContext(...)");
        DialogUtils.openBrowser(context, this.url, this.title);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        e.m(textPaint, "ds");
        // super applies the default link styling first. The two calls after it override the color
        // and the underline, so they must stay after it.
        super.updateDrawState(textPaint);
        textPaint.setColor(color);
        textPaint.setUnderlineText(false);
    }
}
