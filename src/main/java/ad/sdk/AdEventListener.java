/*
 * Four ad event hooks: an error with code and message, then render, click and exposure.
 */
package ad.sdk;

public interface AdEventListener {

   void onError(int code, String msg);

   void onRendered(AdHandle ad, int type, int width);

   void onClicked(AdHandle ad);

   void onExposed(AdHandle ad);
}
