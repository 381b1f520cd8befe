/*
 * Ad SDK custom controller that answers false to both permission hooks, alist and
 * isCanUsePhoneState.
 */
package ad.sdk;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class PrivacyDisabledController extends TTCustomController {

   @Override
   public final boolean alist() {
      return false;
   }

   @Override
   public final boolean isCanUsePhoneState() {
      return false;
   }
}
