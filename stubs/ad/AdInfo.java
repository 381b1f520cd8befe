package ad;

/**
 * Stands in for the CJAdSdk's info about a loaded ad (an outside ad SDK that no registry serves).
 * The callers in hand only pass it on; the ads issue adds the members its callers read.
 */
public class AdInfo {
}
