/*
 * Success outcome of a load, wrapping the loaded AdHandle. Its hash is the handle's own hash, and
 * its text embeds the handle's toString.
 */
package ad.sdk;

/**
 * 加载成功
 */
public final class AdResultSuccess implements AdResult {
    public final AdHandle ad;

    public AdResultSuccess(AdHandle ad) {
        this.ad = ad;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdResultSuccess)) {
            return false;
        }
        AdResultSuccess other = (AdResultSuccess) o;
        // Two wrappers are equal only when the check on their wrapped handles passes.
        if (!com.bumptech.glide.e.c(ad, other.ad)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ad.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(ad=" + ad + ")";
    }
}
