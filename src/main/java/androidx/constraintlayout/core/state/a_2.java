package androidx.constraintlayout.core.state;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.mivovex.android.rocketbrowser.ui.CodeScanActivity;

import java.io.InputStream;

/**
 * R8-merged lambdas of the screens, told apart by kind: 5 is the QR scanner's photo picker result
 * (the picked photo is decoded by the scanner view, which reports the text or null).
 */

public final class a_2<T> implements ActivityResultCallback<T> {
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
}
