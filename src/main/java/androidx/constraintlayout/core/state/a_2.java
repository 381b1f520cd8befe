package androidx.constraintlayout.core.state;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.mivovex.android.rocketbrowser.ui.CodeScanActivity;

import java.io.InputStream;

/**
 * R8-merged lambdas of the screens, told apart by kind: 5 is the QR scanner's photo picker result
 * (the picked photo is decoded by the scanner view, which reports the text or null); 6, 7 and 8 are
 * the hot-search panels' item clicks (the item goes to the panel's searchHandler).
 */

public final class a_2<T> implements ActivityResultCallback<T>, kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    private final Object owner;
    private final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(T result) {
        if (kind == 5) {
            CodeScanActivity activity = (CodeScanActivity) owner;
            Uri uri = (Uri) result;
            if (uri == null) {
                return;
            }
            Bitmap bitmap = null;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            activity.binding.zxingview.decodeQRCode(bitmap);
        }
    }

    @Override
    public kotlin.Unit invoke(Object item) {
        kotlin.jvm.functions.Function1 handler = null;
        if (kind == 6) {
            handler = ((com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment) owner).searchHandler;
        } else if (kind == 7) {
            handler = ((com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment) owner).searchHandler;
        } else if (kind == 8) {
            handler = ((com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment) owner).searchHandler;
        }
        if (handler != null) {
            handler.invoke(item);
        }
        return kotlin.Unit.INSTANCE;
    }
}
