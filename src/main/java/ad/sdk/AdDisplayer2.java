/*
 * Contract for showing a loaded ad handle and reporting its events to a listener.
 */
package ad.sdk;

public interface AdDisplayer2 {

   void show(AdHandle ad, AdEventListener listener);
}
