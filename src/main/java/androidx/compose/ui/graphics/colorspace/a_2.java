package androidx.compose.ui.graphics.colorspace;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import app.ad.helper.DialogUtils;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.List;

/**
 * Lambdas of the permission requests: PermissionX's explain-reason callback, which asks
 * again for what was denied. Kinds 12 (media permissions of Android 13+) and 13 (storage before it)
 * are the file manager's; 14 (camera) the QR scan's; 17 (image permission of Android 13+) and 18
 * (storage before it) the QR image save's. Kind 0 is the report client's HTTP log.
 */
public final class a_2 implements ExplainReasonCallback, HttpLoggingInterceptor.Logger {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        String message;
        // Any kind not listed, including 18, gets the image-saving storage message.
        switch (kind) {
            case 12:
                message = "文件管理需要媒体文件读写权限";
                break;
            case 13:
                message = "文件管理需要文件读写权限";
                break;
            case 14:
                message = "获取相机权限是为了实现扫一扫功能";
                break;
            case 17:
                message = "保存图片需要图片读写权限";
                break;
            default:
                message = "保存图片需要文件读写权限";
        }
        // The dialog asks again only for the permissions in deniedList.
        scope.showRequestReasonDialog(deniedList, message, "确定", "取消");
    }

    @Override
    public void log(String message) {
        // Every HTTP log line goes to DialogUtils' log, unfiltered.
        DialogUtils.instance.log(message);
    }
}
