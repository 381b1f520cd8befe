package app.ads.gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.nativ.NativeExpressADView;

/** One loaded GDT express ad view; rendered at once, its events go to the manager's callback. */
public final class ExpressAdHolder {
    public final ExpressAdManager manager;
    public final NativeExpressADView gdtAd;
    public final Caller caller;

    public ExpressAdHolder(ExpressAdManager manager, NativeExpressADView view) {
        this.manager = manager;
        this.gdtAd = view;
        // The holder shares the manager's callback, which may be null.
        this.caller = manager.callback;
        // Rendering starts in the constructor, so every holder's view has been asked to render.
        view.render();
    }
}
