package app.tasks.callbacks;

import com.bumptech.glide.e;
import com.huawei.hmf.tasks.OnSuccessListener;

public final class SuccessListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object obj) {
        e.m(obj, "it");
    }
}
