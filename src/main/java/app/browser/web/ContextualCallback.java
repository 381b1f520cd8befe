package app.browser.web;

import app.callbacks.ResultCallback;

import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView;
import com.mivovex.android.rocketbrowser.ui.BaseActivity;
import com.mivovex.android.rocketbrowser.ui.BaseFragmentActivity;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import com.mivovex.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter;

public final class ContextualCallback implements ResultCallback {
    // Selects which kind of target this callback serves.
    public final int kind;
    public final Object target;

    public ContextualCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // app.callbacks.ResultCallback
    public final void onResult(int id) {
        int callbackId = this.kind;
        Object obj = this.target;
        switch (callbackId) {
            case 0: {
                RocketWebView view = (RocketWebView) obj;
                view.applyMode(2);
                break;
            }
            case 1: {
                BaseActivity activity = (BaseActivity) obj;
                if (id == 2) {
                    f.F(activity);
                } else {
                    f.G(activity);
                }
                break;
            }
            case 2: {
                BaseFragmentActivity activity = (BaseFragmentActivity) obj;
                if (id == 2) {
                    f.F(activity);
                } else {
                    f.G(activity);
                }
                break;
            }
            default: {
                BrowserFragment fragment = (BrowserFragment) obj;
                BrowserFragment.Companion companion = BrowserFragment.Companion;
                ShortCutEntryAdapter adapter = fragment.shortCutEntryAdapter;
                if (adapter == null) {
                    e.b0("shortCutEntryAdapter");
                    throw null;
                }
                adapter.notifyItemChanged(adapter.getItemCount() - 1, Integer.valueOf(2));
                fragment.shortCutEntryUpdated = true;
                break;
            }
        }
    }
}
