package ads.adapter;

/** A Kuaishou ad kept for mediation until it is released. */
public final class KsAdHolder extends AdNotifier {
    public void release() {
        // Only the ad reference goes; mGMAd stays, so notify calls still reach mediation.
        ksAd = null;
    }
}
