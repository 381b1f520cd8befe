/*
 * Runs one of several small jobs on a target object, with an integer kind fixed at construction
 * choosing the job. call() sends kinds 0–15 to extractRequestId, which pulls an ad SDK request
 * identifier out of the matching holder. Kind 16 trims a cache.TaskQueue while holding its lock.
 * Every other kind goes to runDeleteStatement, which runs a Room shared delete statement inside a
 * transaction. The kind and the target must agree, because each branch casts the target to one
 * specific type and a mismatch ends in a ClassCastException.
 */
package ads.adapter;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwad.sdk.api.BaseKSAd;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.pi.LADI;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    /**
     * Steers call(), extractRequestId and runDeleteStatement alike, and it is final, so an
     * instance does the same job every time it is invoked.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type; some branches read the field again instead of the
     * local copy, which is the same reference since the field is final.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public DispatchCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Returns a String or null for kinds 0–15, null for kind 16 and kotlin.Unit for every other
     * kind, so a caller must know the kind to interpret the result.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        int i = this.kind;
        Object obj = this.target;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            // Kinds 0–15 share one path, and extractRequestId switches on the same kind again to
            // pick the holder type and the extra-info key.
            case 0:
                return extractRequestId();
            case 1:
                return extractRequestId();
            case 2:
                return extractRequestId();
            case 3:
                return extractRequestId();
            case 4:
                return extractRequestId();
            case 5:
                return extractRequestId();
            case 6:
                return extractRequestId();
            case 7:
                return extractRequestId();
            case 8:
                return extractRequestId();
            case 9:
                return extractRequestId();
            case 10:
                return extractRequestId();
            case 11:
                return extractRequestId();
            case 12:
                return extractRequestId();
            case 13:
                return extractRequestId();
            case 14:
                return extractRequestId();
            case 15:
                return extractRequestId();
            case 16:
                // Locks the queue object itself, so this trim cannot interleave with any other
                // code that synchronizes on the same TaskQueue instance.
                synchronized ((cache.TaskQueue) obj) {
                    cache.TaskQueue taskQueue = (cache.TaskQueue) this.target;
                    // Only while a writer is set: trim, and rebuild when required
                    if (taskQueue.writer != null) {
                        taskQueue.trim();
                        if (taskQueue.needsRebuild()) {
                            taskQueue.rebuild();
                            // The operation count is zeroed only after a rebuild, not after a
                            // plain trim.
                            taskQueue.opCount = 0;
                        }
                    }
                }
                // Kind 16 yields null rather than Unit, unlike the delete kinds below.
                return null;
            case 17:
                // Kinds 17–19 and every kind outside 0–19 take this path, and runDeleteStatement's
                // own switch decides which DAO type the target is cast to.
                runDeleteStatement();
                return unit;
            case 18:
                runDeleteStatement();
                return unit;
            case 19:
                runDeleteStatement();
                return unit;
            default:
                runDeleteStatement();
                return unit;
        }
    }

    /**
     * Returns the request id of the ad held by the target, or null when the ad field is unset, the
     * key is absent or the SDK call throws. Kinds 0–7 read key "llsid" from getMediaExtraInfo(),
     * and the later kinds read "request_id" from getExtraInfo(). For example, an entry llsid
     * mapped to a Long 987654 gives "987654" through toString(). Every kind above 14, not only 15,
     * lands in the default branch.
     */
    public final String extractRequestId() {
        // Stays null unless a non-null value is found, so every failure path inside the try
        // returns null.
        String requestId = null;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                DrawAdHolder drawAdHolder = (DrawAdHolder) obj;
                // Throws NullPointerException at once when the target is null. This call and the
                // cast sit outside the try, so those errors reach the caller instead of being
                // turned into null.
                drawAdHolder.getClass();
                // Catching Throwable turns any error from the SDK call into a null result,
                // including a null extra-info map dereferenced by get().
                try {
                    BaseKSAd ksAd = drawAdHolder.drawAd;
                    if (ksAd != null) {
                        // The stored value may be of any type; toString() supplies its text form.
                        Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                        if (llsid != null) {
                            requestId = llsid.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 1: {
                KsAdHolder ksAdHolder = (KsAdHolder) obj;
                ksAdHolder.getClass();
                try {
                    BaseKSAd ksAd = ksAdHolder.ksAd;
                    if (ksAd != null) {
                        Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                        if (llsid != null) {
                            requestId = llsid.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 2: {
                KsFeedAdWrapper ksFeedAdWrapper = (KsFeedAdWrapper) obj;
                ksFeedAdWrapper.getClass();
                try {
                    BaseKSAd ksAd = ksFeedAdWrapper.ksAd;
                    if (ksAd != null) {
                        Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                        if (llsid != null) {
                            requestId = llsid.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 3: {
                KsNativeAdWrapper ksNativeAdWrapper = (KsNativeAdWrapper) obj;
                ksNativeAdWrapper.getClass();
                try {
                    BaseKSAd ksAd = ksNativeAdWrapper.nativeAd;
                    if (ksAd != null) {
                        Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                        if (llsid != null) {
                            requestId = llsid.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 4: {
                KsFullVideoHolder ksFullVideoHolder = (KsFullVideoHolder) obj;
                ksFullVideoHolder.getClass();
                try {
                    BaseKSAd ksAd = ksFullVideoHolder.fullScreenVideoAd;
                    if (ksAd != null) {
                        Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                        if (llsid != null) {
                            requestId = llsid.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 5: {
                InterstitialLoader interstitialLoader = (InterstitialLoader) obj;
                interstitialLoader.getClass();
                try {
                    BaseKSAd ksAd = interstitialLoader.interstitialAd;
                    if (ksAd != null) {
                        Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                        if (llsid != null) {
                            requestId = llsid.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 6: {
                KsRewardVideoBridge ksRewardVideoBridge = (KsRewardVideoBridge) obj;
                ksRewardVideoBridge.getClass();
                try {
                    BaseKSAd ksAd = ksRewardVideoBridge.ksRewardVideoAd;
                    if (ksAd != null) {
                        Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                        if (llsid != null) {
                            requestId = llsid.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 7: {
                KsAdHolderBase ksAdHolderBase = (KsAdHolderBase) obj;
                ksAdHolderBase.getClass();
                try {
                    BaseKSAd ksAd = ksAdHolderBase.ksAd;
                    if (ksAd != null) {
                        Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                        if (llsid != null) {
                            requestId = llsid.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 8: {
                // From here on the key is "request_id" and the ad is read through getExtraInfo().
                // The holders differ only in the type of the field that is read.
                gdtadapter.AdHolderKs adHolderKs = (gdtadapter.AdHolderKs) obj;
                adHolderKs.getClass();
                try {
                    LADI gdtAd = adHolderKs.gdtAd;
                    if (gdtAd != null) {
                        Object value = gdtAd.getExtraInfo().get("request_id");
                        if (value != null) {
                            requestId = value.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 9: {
                gdtadapter.AdHolderGdt adHolderGdt = (gdtadapter.AdHolderGdt) obj;
                adHolderGdt.getClass();
                try {
                    LADI gdtAd = adHolderGdt.gdtAd;
                    if (gdtAd != null) {
                        Object value = gdtAd.getExtraInfo().get("request_id");
                        if (value != null) {
                            requestId = value.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 10: {
                gdtadapter.AdHolderBanner adHolderBanner = (gdtadapter.AdHolderBanner) obj;
                adHolderBanner.getClass();
                try {
                    // The banner case reads the extra info from the view itself rather than from a
                    // separate ad object.
                    UnifiedBannerView bannerView = adHolderBanner.bannerView;
                    if (bannerView != null) {
                        Object value = bannerView.getExtraInfo().get("request_id");
                        if (value != null) {
                            requestId = value.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 11: {
                app.ads.gdt.NativeAdHolder adHolderNative = (app.ads.gdt.NativeAdHolder) obj;
                adHolderNative.getClass();
                try {
                    LADI gdtAd = adHolderNative.gdtAd;
                    if (gdtAd != null) {
                        Object value = gdtAd.getExtraInfo().get("request_id");
                        if (value != null) {
                            requestId = value.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 12: {
                app.ads.gdt.ExpressAdHolder adHolderNativeExpress = (app.ads.gdt.ExpressAdHolder) obj;
                adHolderNativeExpress.getClass();
                try {
                    LADI gdtAd = adHolderNativeExpress.gdtAd;
                    if (gdtAd != null) {
                        Object value = gdtAd.getExtraInfo().get("request_id");
                        if (value != null) {
                            requestId = value.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 13: {
                gdtadapter.AdHolderSplash adHolderSplash = (gdtadapter.AdHolderSplash) obj;
                adHolderSplash.getClass();
                try {
                    // Kinds 13 onward hold a LiteAbstractAD rather than a LADI, but the lookup and
                    // the null handling are the same.
                    LiteAbstractAD gdtAd = adHolderSplash.gdtAd;
                    if (gdtAd != null) {
                        Object value = gdtAd.getExtraInfo().get("request_id");
                        if (value != null) {
                            requestId = value.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            case 14: {
                gdtadapter.AdHolderInterstitial adHolderInterstitial = (gdtadapter.AdHolderInterstitial) obj;
                adHolderInterstitial.getClass();
                try {
                    LiteAbstractAD gdtAd = adHolderInterstitial.gdtAd;
                    if (gdtAd != null) {
                        Object value = gdtAd.getExtraInfo().get("request_id");
                        if (value != null) {
                            requestId = value.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
            default: {
                // Reached for kind 15 and for any larger kind; the target must then be an
                // AdHolderReward or the cast throws.
                gdtadapter.AdHolderReward adHolderReward = (gdtadapter.AdHolderReward) obj;
                adHolderReward.getClass();
                try {
                    LiteAbstractAD gdtAd = adHolderReward.gdtAd;
                    if (gdtAd != null) {
                        Object value = gdtAd.getExtraInfo().get("request_id");
                        if (value != null) {
                            requestId = value.toString();
                        }
                    }
                } catch (Throwable th) {
                }
                return requestId;
            }
        }
    }

    /**
     * Runs the DAO's prepared delete with no bound arguments and returns Unit. Kinds 17, 18 and 19
     * map to SharedDao, SharedDaoSecond and SharedDaoThird, and any other kind maps to
     * SharedDaoFourth.
     */
    public final kotlin.Unit runDeleteStatement() {
        int i = this.kind;
        Object obj = this.target;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 17: {
                SharedSQLiteStatement sharedSQLiteStatement = ((database.SharedDao) obj).deleteStatement;
                // acquire() hands out a statement that has to be given back through release(); the
                // outer finally does this even when the transaction code throws.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // The transaction is opened after acquiring and ended before the release, so the
                // two finally blocks unwind in reverse order of setup.
                try {
                    ((database.SharedDao) this.target).db.beginTransaction();
                    try {
                        // The affected row count returned here is discarded. If the call throws,
                        // setTransactionSuccessful is skipped, so endTransaction leaves the
                        // transaction unsuccessful and the exception propagates.
                        acquire.executeUpdateDelete();
                        ((database.SharedDao) this.target).db.setTransactionSuccessful();
                        // Returning runs the inner finally (endTransaction) and then the outer one
                        // (release) before Unit reaches the caller.
                        return unit;
                    } finally {
                        ((database.SharedDao) this.target).db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
            }
            case 18: {
                // Same acquire, transaction and release sequence as kind 17; only the DAO type
                // differs.
                database.SharedDaoSecond sharedDaoSecond = (database.SharedDaoSecond) obj;
                SharedSQLiteStatement sharedSQLiteStatement = sharedDaoSecond.deleteStatement;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement.acquire();
                try {
                    ((database.SharedDaoSecond) this.target).db.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        ((database.SharedDaoSecond) this.target).db.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((database.SharedDaoSecond) this.target).db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire2);
                }
            }
            case 19: {
                // Again the same sequence, against SharedDaoThird.
                database.SharedDaoThird sharedDaoThird = (database.SharedDaoThird) obj;
                SharedSQLiteStatement sharedSQLiteStatement = sharedDaoThird.deleteStatement;
                SupportSQLiteStatement acquire3 = sharedSQLiteStatement.acquire();
                try {
                    ((database.SharedDaoThird) this.target).db.beginTransaction();
                    try {
                        acquire3.executeUpdateDelete();
                        ((database.SharedDaoThird) this.target).db.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((database.SharedDaoThird) this.target).db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire3);
                }
            }
            default: {
                // Any kind other than 17–19 casts the target to SharedDaoFourth.
                database.SharedDaoFourth sharedDaoFourth = (database.SharedDaoFourth) obj;
                SharedSQLiteStatement sharedSQLiteStatement = sharedDaoFourth.deleteStatement;
                SupportSQLiteStatement acquire4 = sharedSQLiteStatement.acquire();
                try {
                    ((database.SharedDaoFourth) this.target).db.beginTransaction();
                    try {
                        acquire4.executeUpdateDelete();
                        ((database.SharedDaoFourth) this.target).db.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((database.SharedDaoFourth) this.target).db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire4);
                }
            }
        }
    }
}
