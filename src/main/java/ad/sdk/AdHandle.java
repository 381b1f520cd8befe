/*
 * Minimal ad handle: getAdId is the key in the release cache, and destroy is what the release
 * manager calls when the page goes away.
 */
package ad.sdk;

public interface AdHandle {
    /**
     * 唯一标识符
     */
    String getAdId();

    void destroy();
}
