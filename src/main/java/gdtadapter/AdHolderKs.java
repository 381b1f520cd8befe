package gdtadapter;

import com.qq.e.comm.pi.LADI;

/** A loaded GDT ad kept for mediation's queries of its request info. */
public final class AdHolderKs {
    /**
     * Kept as given; this holder neither loads nor shows the ad.
     */
    public LADI gdtAd;

    public AdHolderKs(LADI gdtAd) {
        this.gdtAd = gdtAd;
    }
}
