/*
 * Listener for ad state that receives each AdEvent and a reset notice.
 */
package ad.sdk;


public interface AdStateListener {

   void onEvent(AdEvent event);

   void onReset();
}
