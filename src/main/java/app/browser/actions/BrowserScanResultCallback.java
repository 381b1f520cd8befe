/*
 * Serves BrowserFragment as two callbacks. The activity-result callback opens a search for
 * non-blank scanned text. The permission callback always dismisses the fragment's dialog and, on a
 * grant, passes a PermissionGrantedTask to e.O with the coroutine scope of the fragment's
 * lifecycle.
 */
package app.browser.actions;

import android.app.Dialog;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;

import app.permission.OnPermissionResult;
import app.task.PermissionGrantedTask;
import kotlin.text.StringsKt;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;

public final class BrowserScanResultCallback implements ActivityResultCallback, OnPermissionResult {
    public final BrowserFragment fragment;

    public BrowserScanResultCallback(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        BrowserFragment fragment = this.fragment;
        com.bumptech.glide.e.m(fragment, "this$0");
        // -1 is Activity.RESULT_OK
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            boolean z = false;
            // A result with no Intent leaves the text null.
            String stringExtra = data != null ? data.getStringExtra("scannedText") : null;
            // Only non-null, non-blank text goes on; a null string or one made only of spaces
            // leaves z false, and no search is opened.
            if (!(stringExtra == null || StringsKt.isBlank(stringExtra))) {
                z = true;
            }
            if (z) {
                fragment.openSearch(stringExtra);
            }
        }
    }

    @Override
    public final void onPermissionResult(boolean z) {
        BrowserFragment fragment = this.fragment;
        com.bumptech.glide.e.m(fragment, "this$0");
        // The dialog is dismissed whether or not the permission was granted, and only when it is
        // not null.
        Dialog dialog = fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The listener and the task are built only on the granted path, so a denial ends right
        // after the dismissal.
        if (z) {
            DialogClickListener dialogClickListener = new DialogClickListener(fragment, 6);
            Lifecycle lifecycle = fragment.getLifecycle();
            com.bumptech.glide.e.l(lifecycle, "<get-lifecycle>(...)");
            com.bumptech.glide.e.O(LifecycleKt.getCoroutineScope(lifecycle), null, 0, new PermissionGrantedTask(fragment, dialogClickListener), 3);
        }
    }
}
