/*
 * Starts a rewarded video request. It parses the slot's network id and builds a scene carrying
 * optional reward callback extras. It then creates a KsRewardVideoBridge, which registers with the
 * host bridge, and hands that bridge's interaction listener to the SDK as the load listener.
 */
package ads.adapter;

import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;
import java.util.Map;

public final class KsRewardVideoLoader {
    public boolean async;
    public final KsRewardLoader ksLoader;

    public final void loadRewardVideo(MediationAdSlotValueSet slotSet) {
        long adnId;
        KsRewardLoader ksRewardLoader = ksLoader;
        try {
            // A bad id reports failure 80001 and returns before any bridge is created or
            // registered.
            adnId = Long.valueOf(slotSet.getADNId());
        } catch (Exception e) {
            ksRewardLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(adnId);
        String userId = slotSet.getUserId();
        // The extras hold thirdUserId from the slot's user id, and extraData as the string form of
        // the ks entry in the slot's extra object, so a ks value of 12 becomes "12". The scene
        // receives them only when at least one is present.
        HashMap<String, String> extras = new HashMap<>();
        if (userId != null) {
            extras.put("thirdUserId", userId);
        }

        Map<String, Object> extraObject = slotSet.getExtraObject();
        if (extraObject != null && extraObject.get("ks") != null) {
            extras.put("extraData", String.valueOf(extraObject.get("ks")));
        }

        if (extras.size() > 0) {
            builder.rewardCallbackExtraData(extras);
        }

        KsScene ksScene = builder.build();
        // The bridge is built and registered even when the load manager is null; in that case no
        // load starts.
        KsRewardVideoBridge bridge = new KsRewardVideoBridge(ksLoader, slotSet, ksLoader.getGMBridge(), async);
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(ksScene, bridge.interactionListener);
        }
    }

    public KsRewardVideoLoader(KsRewardLoader c) {
        this.ksLoader = c;
    }
}
