package androidx.compose.ui.graphics.colorspace;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * R8-merged lambdas of the permission requests: PermissionX's explain-reason callback, which asks
 * again for what was denied. Kind 17 is the image permission of Android 13+, 18 the storage
 * permissions before it.
 */
public final class a_2 implements ExplainReasonCallback {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        String message = kind == 17 ? "保存图片需要图片读写权限" : "保存图片需要文件读写权限";
        scope.showRequestReasonDialog(deniedList, message, "确定", "取消");
    }
}
