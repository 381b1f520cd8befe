/*
 * Static readers for the price map that mediation sends a Kuaishou ad after bidding: each numeric
 * getter looks up one key and converts it through number, so a missing or unreadable value comes
 * back as 0 rather than throwing.
 */
package ads.adapter;

import com.kwad.sdk.api.BaseKSAd;

import java.util.Map;

/** Reads the bidding result that mediation sends a Kuaishou ad (key 8006's price map). */
public final class BidEcpmUtil {
    private BidEcpmUtil() {
    }

    public static boolean canReportWin(BaseKSAd ad) {
        return ad != null;
    }

    public static boolean canReportLose(BaseKSAd ad) {
        return ad != null;
    }

    public static long getBidEcpm(Map map) {
        return number(map, "win_price");
    }

    public static long getLoseBidEcpm(Map map) {
        return number(map, "lose_price");
    }

    public static int getWinEcpm(Map map) {
        return (int) number(map, "win_price");
    }

    public static int getFailureCode(Map map) {
        return (int) number(map, "loss_reason");
    }

    public static int getAdnType(Map map) {
        return (int) number(map, "adn_type");
    }

    public static String getAdnName(Map map) {
        Object name = map.get("adn_name");
        return name != null ? name.toString() : null;
    }

    /**
     * A Number is taken as it is and anything else is parsed from its text: "1200" gives 1200, a
     * Double 12.5 gives 12, and null or the string "12.5" gives 0.
     */
    private static long number(Map map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value != null ? Long.parseLong(value.toString()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
