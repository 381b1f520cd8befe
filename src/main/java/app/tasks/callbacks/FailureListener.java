package app.tasks.callbacks;

import com.bumptech.glide.e;
import com.huawei.hmf.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
        e.m(exception, "it");
    }
}
