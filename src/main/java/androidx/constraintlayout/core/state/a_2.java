package androidx.constraintlayout.core.state;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.c_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesPagerAdapter;
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel;

import com.mivovex.android.rocketbrowser.ui.CodeScanActivity;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lambdas of the screens, told apart by kind: 5 is the QR scanner's photo picker result
 * (the picked photo is decoded by the scanner view, which reports the text or null); 6, 7 and 8 are
 * the hot-search panels' item clicks (the item goes to the panel's searchHandler); 9 is the
 * edit bars' folder pick: the folder browser answers the picked folder as "path" with the
 * "ChooseMode" it was started with (1 copy, 2 move), and the selection is copied or moved there;
 * 10 names the application files screen's tabs.
 */

public final class a_2<T> implements ActivityResultCallback<T>, kotlin.jvm.functions.Function1<Object, kotlin.Unit>, TabLayoutMediator.TabConfigurationStrategy {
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
            // A cancelled pick gives null, and nothing is decoded.
            if (uri == null) {
                return;
            }
            Bitmap bitmap = null;
            // Any open or decode failure leaves bitmap null, which is still passed on so the
            // scanner reports null.
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            activity.binding.zxingview.decodeQRCode(bitmap);
        } else if (kind == 9) {
            BaseExplorerEditableActivity<?> activity = (BaseExplorerEditableActivity<?>) owner;
            ActivityResult activityResult = (ActivityResult) result;
            Intent data = activityResult.getData();
            String path = data == null ? null : data.getStringExtra("path");
            // A failed or cancelled pick, or a result without "path", does nothing.
            if (activityResult.getResultCode() != Activity.RESULT_OK || path == null) {
                return;
            }
            // A missing ChooseMode counts as 1, a copy; only 2 moves.
            boolean move = data.getIntExtra("ChooseMode", 1) == 2;
            Function1<Object, Unit> report = ok -> {
                // Success is reported only when ok is exactly Boolean.TRUE; null or any other
                // value reads as failure.
                c_2.O(activity, (move ? "移动" : "复制") + (Boolean.TRUE.equals(ok) ? "成功" : "失败"));
                return Unit.INSTANCE;
            };
            Function0<Unit> refresh = () -> {
                // Runs once the copy or move is done, so the edit bars can update.
                activity.onEditActionsReady();
                return Unit.INSTANCE;
            };
            EditModeViewModel viewModel = activity.getEditModeViewModel();
            if (move) {
                viewModel.moveItems(activity, new File(path), report, refresh);
            } else {
                viewModel.copyItems(activity, new File(path), report, refresh);
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position must lie within TAB_TITLES, or an ArrayIndexOutOfBoundsException is thrown.
        tab.setText(ApplicationFilesPagerAdapter.TAB_TITLES[position]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public kotlin.Unit invoke(Object item) {
        // Only kinds 6 to 8 set a handler; any other kind takes the item as an activity result, so
        // kinds 5 and 9 also work when Kotlin calls them as functions.
        kotlin.jvm.functions.Function1 handler = null;
        if (kind == 6) {
            handler = ((com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment) owner).searchHandler;
        } else if (kind == 7) {
            handler = ((com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment) owner).searchHandler;
        } else if (kind == 8) {
            handler = ((com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment) owner).searchHandler;
        } else {
            // Kotlin hands the result callbacks over as functions: the same result.
            onActivityResult((T) item);
        }
        if (handler != null) {
            // A null searchHandler is skipped rather than invoked.
            handler.invoke(item);
        }
        return kotlin.Unit.INSTANCE;
    }
}
