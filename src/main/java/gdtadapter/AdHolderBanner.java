package gdtadapter;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.banner2.UnifiedBannerView;

/** A GDT banner for one mediation slot, loaded into the container it is shown in. */
public final class AdHolderBanner {
    public final MediationAdSlotValueSet adConfig;
    public UnifiedBannerView bannerView;

    public AdHolderBanner(MediationAdSlotValueSet adConfig) {
        this.adConfig = adConfig;
    }

    public void showAd(ViewGroup container) {
        // Each call makes a new banner and drops the previous one.
        bannerView = new UnifiedBannerView(container.getContext(), adConfig.getADNId());
        bannerView.loadAD();
        // Clearing first leaves the new banner as the container's only child.
        container.removeAllViews();
        container.addView(bannerView);
    }
}
