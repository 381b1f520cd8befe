/*
 * Builds a two-stage privacy consent flow: a main dialog holding the agreement text and an action
 * area, plus a separate confirm dialog. The constructor inflates both layouts and checks each
 * required child view in turn. It throws NullPointerException naming the first missing view, or
 * else fills the action area with either a strict layout (checkbox, agree button, link) or a
 * default one and attaches listeners that lead to onAgree and onDisagree. buildAgreementText
 * supplies the linked agreement sentence for either layout, using UrlBuilder's service and policy
 * URLs. Both dialogs ignore back presses and outside touches, so only the attached buttons act on
 * them.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyActionDefaultBinding;
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyActionStrictBinding;
import com.csyzmkj.csbrowser.R;
import com.hncj.android.ad.repository.localcache.AdConfigCache;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import app.di.KoinModuleInit;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class PrivacyDialog implements KoinComponent {
    /**
     * Both URLs are read once, at class load, from Koin properties; a property stored as a
     * non-String type would fail the cast during class initialisation.
     */
    public static final String policyUrl;
    public static final String serviceUrl;
    /**
     * SYNCHRONIZED mode means the initializer runs at most once even when several threads touch
     * the value first.
     */
    public static final Lazy<?> koinLazy;
    public final Context context;
    /**
     * Both dialogs are assigned only on paths that go on to return; every other path throws, so a
     * constructed instance always has both.
     */
    public final AppCompatDialog mainDialog;
    public final AppCompatDialog confirmDialog;

    static {
        // The UrlBuilder instance is used here to reach Koin for the two property lookups and is
        // also handed to KoinModuleInit.
        UrlBuilder urlBuilder = new UrlBuilder(0, 0);
        policyUrl = (String) urlBuilder.getKoin().getProperty("policyUrl");
        serviceUrl = (String) urlBuilder.getKoin().getProperty("serviceUrl");
        koinLazy = com.bumptech.glide.c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(urlBuilder, 17));
    }

    /**
     * strict selects which action layout fills the main dialog. The checks run in this order:
     * ad_container, btn_disagree, business_tv, content, content_any and privacy_action_container
     * in the main layout; then btn_agree, btn_disagree, content and title in the confirm layout;
     * then the action layout's views.
     */
    public PrivacyDialog(FragmentActivity context, boolean strict, Function0 onAgree,
            Function0 onDisagree) {
        com.bumptech.glide.e.m(context, "context");
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null, false);
        // id of the view reported when a required child is missing
        int missingId = R.id.ad_container;
        if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.ad_container) != null) {
            missingId = R.id.btn_disagree;
            TextView closeButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_disagree);
            if (closeButton != null) {
                if ((TextView) ViewBindings.findChildViewById(root, R.id.business_tv) != null) {
                    // contentId tracks the id under test for the next three checks, and its last
                    // value is copied into missingId when one of them fails.
                    int contentId = R.id.content;
                    if ((TextView) ViewBindings.findChildViewById(root, R.id.content) != null) {
                        contentId = R.id.content_any;
                        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.content_any) != null) {
                            contentId = R.id.privacy_action_container;
                            ViewGroup actionContainer = (FrameLayout) ViewBindings.findChildViewById(root,
                                    R.id.privacy_action_container);
                            if (actionContainer != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                View rootLayout = (ConstraintLayout) root;
                                AppCompatDialog dialog = new AppCompatDialog(context, R.style.PrivacyDialog_Default);
                                // -1 for width and height is MATCH_PARENT, so the content fills
                                // the dialog window.
                                dialog.setContentView(rootLayout, new ViewGroup.LayoutParams(-1, -1));
                                // With both flags off, neither back nor an outside touch closes
                                // the consent dialog.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                mainDialog = dialog;
                                TextView businessText = (TextView) rootLayout.findViewById(R.id.business_tv);
                                if (businessText != null) {
                                    // The welcome line is the fixed prefix, then the app name,
                                    // then a full-width exclamation mark, then the business id
                                    // part.
                                    StringBuilder builder = new StringBuilder("\u6b22\u8fce\u4f7f\u7528");
                                    String appName = context.getResources().getString(R.string.app_name);
                                    com.bumptech.glide.e.l(appName, "resources.getString(stringResId)");
                                    StringBuilder welcome = builder.append(appName).append('\uff01');
                                    String businessId = AdConfigCache.INSTANCE.getBusinessId();
                                    // the business id is shown in full-width brackets when present
                                    businessText.setText(welcome.append((businessId.length() == 0 ? 1 : 0) == 0
                                            ? (Object) androidx.compose.ui.graphics.c_2.j("\uff08", businessId,
                                            '\uff09') : (Object) businessId).toString());
                                }
                                // The confirm layout is inflated on its own and checked next. Its
                                // failures throw with confirmView's resources rather than root's.
                                View confirmView = LayoutInflater.from(context)
                                        .inflate(R.layout.layout_privacy_confirm, null, false);
                                QMUIRoundButton confirmAgreeButton = (QMUIRoundButton) ViewBindings.findChildViewById(
                                        confirmView, R.id.btn_agree);
                                if (confirmAgreeButton != null) {
                                    AppCompatButton confirmDisagreeButton = (AppCompatButton) ViewBindings
                                            .findChildViewById(confirmView, R.id.btn_disagree);
                                    // If this lookup fails, missingId still holds the btn_disagree
                                    // id set for the main layout, so the message still names the
                                    // right view.
                                    if (confirmDisagreeButton != null) {
                                        missingId = R.id.content;
                                        if ((QMUISpanTouchFixTextView) ViewBindings.findChildViewById(confirmView,
                                                R.id.content) != null) {
                                            missingId = R.id.title;
                                            TextView confirmTitle = (AppCompatTextView) ViewBindings
                                                    .findChildViewById(confirmView, R.id.title);
                                            if (confirmTitle != null) {
                                                FrameLayout confirmRoot = (FrameLayout) confirmView;
                                                String appName = context.getResources().getString(R.string.app_name);
                                                com.bumptech.glide.e.l(appName, "resources.getString(stringResId)");
                                                // The confirm title is the fixed sentence with the
                                                // app name appended directly, without a separator.
                                                confirmTitle.setText("\u60a8\u9700\u8981\u540c\u610f\u672c\u9690\u79c1\u653f\u7b56\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528"
                                                        .concat(appName));
                                                // The confirm dialog gets the same style, full-size
                                                // content and non-cancelable settings as the main
                                                // dialog.
                                                AppCompatDialog dialog1 = new AppCompatDialog(context,
                                                        R.style.PrivacyDialog_Default);
                                                dialog1.setContentView(confirmRoot, new ViewGroup.LayoutParams(-1, -1));
                                                dialog1.setCancelable(false);
                                                dialog1.setCanceledOnTouchOutside(false);
                                                confirmDialog = dialog1;
                                                // privacy_link is the default because a missing link
                                                // is the only failure that assigns nothing to
                                                // missingActionId before the throw.
                                                int missingActionId = R.id.privacy_link;
                                                // In strict mode the confirm dialog's buttons get no
                                                // listeners here, and the main close button goes
                                                // straight to CallbackDismissListener with
                                                // onDisagree.
                                                if (strict) {
                                                    View strictView = LayoutInflater.from(context)
                                                            .inflate(R.layout.layout_privacy_action_strict, null, false);
                                                    QMUIRoundButton agreeButton = (QMUIRoundButton) ViewBindings
                                                            .findChildViewById(strictView, R.id.btn_agree);
                                                    if (agreeButton != null) {
                                                        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings
                                                                .findChildViewById(strictView, R.id.checkbox);
                                                        if (checkBox != null) {
                                                            AppCompatTextView privacyLink = (AppCompatTextView) ViewBindings
                                                                    .findChildViewById(strictView, R.id.privacy_link);
                                                            if (privacyLink != null) {
                                                                ConstraintLayout strictRoot = (ConstraintLayout) strictView;
                                                                // The binding, onAgree and this go to
                                                                // ViewClickListener with selector 5; the default
                                                                // path uses selector 6 with its own binding.
                                                                LayoutPrivacyActionStrictBinding binding = new LayoutPrivacyActionStrictBinding(
                                                                        strictRoot, agreeButton, checkBox, privacyLink);
                                                                actionContainer.addView(strictRoot);
                                                                com.bumptech.glide.e.R(agreeButton,
                                                                        new click.ViewClickListener(5, binding, onAgree, this));
                                                                // LinkMovementMethod is needed for taps on the
                                                                // clickable spans in the agreement text to reach
                                                                // them.
                                                                privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
                                                                privacyLink.setText(buildAgreementText(true));
                                                                com.bumptech.glide.e.R(closeButton,
                                                                        new CallbackDismissListener(this, onDisagree));
                                                                // Returning here skips the shared throw for the
                                                                // strict action layout.
                                                                return;
                                                            }
                                                        } else {
                                                            missingActionId = R.id.checkbox;
                                                        }
                                                    } else {
                                                        missingActionId = R.id.btn_agree;
                                                    }
                                                    // getResourceName returns the full
                                                    // package:type/entry form, so the message reads like
                                                    // "Missing required view with ID:
                                                    // <package>:id/checkbox".
                                                    String resourceName = strictView.getResources()
                                                            .getResourceName(missingActionId);
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(resourceName));
                                                }
                                                View defaultView = LayoutInflater.from(context)
                                                        .inflate(R.layout.layout_privacy_action_default, null, false);
                                                // checkedId starts at agree_text and advances to
                                                // btn_agree before the second lookup. Either failure
                                                // copies it into missingActionId, while a missing
                                                // privacy_link keeps the default.
                                                int checkedId = R.id.agree_text;
                                                AppCompatTextView agreeText = (AppCompatTextView) ViewBindings
                                                        .findChildViewById(defaultView, R.id.agree_text);
                                                if (agreeText != null) {
                                                    checkedId = R.id.btn_agree;
                                                    QMUIRoundLinearLayout agreeLayout = (QMUIRoundLinearLayout) ViewBindings
                                                            .findChildViewById(defaultView, R.id.btn_agree);
                                                    if (agreeLayout != null) {
                                                        QMUISpanTouchFixTextView privacyLink = (QMUISpanTouchFixTextView) ViewBindings
                                                                .findChildViewById(defaultView, R.id.privacy_link);
                                                        if (privacyLink != null) {
                                                            ConstraintLayout defaultRoot = (ConstraintLayout) defaultView;
                                                            LayoutPrivacyActionDefaultBinding binding = new LayoutPrivacyActionDefaultBinding(
                                                                    defaultRoot, agreeText, agreeLayout, privacyLink);
                                                            // The action layout is added to
                                                            // privacy_action_container only after all three of
                                                            // its views are found, so a failed check leaves the
                                                            // container empty.
                                                            actionContainer.addView(defaultRoot);
                                                            privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
                                                            privacyLink.setText(buildAgreementText(false));
                                                            com.bumptech.glide.e.R(agreeLayout,
                                                                    new click.ViewClickListener(6, binding, onAgree, this));
                                                            // In default mode the confirm dialog's agree and
                                                            // disagree buttons use CallbackDismissListener with
                                                            // modes 0 and 1, and this instance gives that
                                                            // listener access to the dialogs.
                                                            com.bumptech.glide.e.R(confirmAgreeButton,
                                                                    new CallbackDismissListener(onAgree, this, 0));
                                                            com.bumptech.glide.e.R(confirmDisagreeButton,
                                                                    new CallbackDismissListener(onDisagree, this, 1));
                                                            // Unlike strict mode, the main close button here
                                                            // goes to SwapDialogListener rather than straight to
                                                            // onDisagree. onDisagree is reached through the
                                                            // confirm dialog's disagree button.
                                                            com.bumptech.glide.e.R(closeButton, new SwapDialogListener(this));
                                                            return;
                                                        }
                                                    } else {
                                                        missingActionId = checkedId;
                                                    }
                                                } else {
                                                    missingActionId = checkedId;
                                                }
                                                String resourceName = defaultView.getResources()
                                                        .getResourceName(missingActionId);
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(resourceName));
                                            }
                                        }
                                    }
                                } else {
                                    missingId = R.id.btn_agree;
                                }
                                String resourceName = confirmView.getResources().getResourceName(missingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                    missingId = contentId;
                } else {
                    missingId = R.id.business_tv;
                }
            }
        }
        // This throw is reached only when a main-layout check fails; the confirm and action
        // layouts have their own throws above.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Strict text is a short lead-in, the bracketed service link, a joiner and the bracketed
     * policy link. Non-strict text has a longer lead-in and a closing sentence after the same two
     * links.
     */
    public final SpannedString buildAgreementText(boolean strict) {
        Context context = this.context;
        SpannedString text;
        if (strict) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("\u9605\u8bfb\u5e76\u540c\u610f");
            Object[] serviceSpans = new Object[1];
            com.bumptech.glide.e.m(context, "context");
            // The URLs come from UrlBuilder's getters each time the text is built, not from the
            // static fields above.
            String serviceLink = UrlBuilder.getServiceUrl();
            // Color.parseColor on a six-digit hex string gives an opaque colour, here 0xFFFF9600;
            // the same colour is used for both links in both variants.
            int serviceColor = Color.parseColor("#FF9600");
            serviceSpans[0] = new app.common.UrlClickableSpan(serviceLink, serviceColor, "\u7528\u6237\u534f\u8bae");
            builder.append(com.bumptech.glide.d.g0("\u300a\u7528\u6237\u534f\u8bae\u300b", serviceSpans));
            builder.append("\u548c");
            Object[] policySpans = new Object[1];
            String policyLink = UrlBuilder.getPolicyUrl();
            int policyColor = Color.parseColor("#FF9600");
            policySpans[0] = new app.common.UrlClickableSpan(policyLink, policyColor, "\u9690\u79c1\u653f\u7b56");
            builder.append(com.bumptech.glide.d.g0("\u300a\u9690\u79c1\u653f\u7b56\u300b", policySpans));
            // SpannedString copies the builder's text and spans into an immutable result, so later
            // changes to the builder cannot alter it.
            text = new SpannedString(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("\u5173\u4e8e\u534f\u8bae\u7684\u66f4\u591a\u8be6\u7ec6\u4fe1\u606f\uff0c\u6b22\u8fce\u60a8\u70b9\u51fb\u67e5\u770b");
            Object[] serviceSpans = new Object[1];
            com.bumptech.glide.e.m(context, "context");
            String serviceLink = UrlBuilder.getServiceUrl();
            int serviceColor = Color.parseColor("#FF9600");
            serviceSpans[0] = new app.common.UrlClickableSpan(serviceLink, serviceColor, "\u7528\u6237\u534f\u8bae");
            builder.append(com.bumptech.glide.d.g0("\u300a\u7528\u6237\u534f\u8bae\u300b", serviceSpans));
            builder.append("\u548c");
            Object[] policySpans = new Object[1];
            String policyLink = UrlBuilder.getPolicyUrl();
            int policyColor = Color.parseColor("#FF9600");
            policySpans[0] = new app.common.UrlClickableSpan(policyLink, policyColor, "\u9690\u79c1\u653f\u7b56");
            builder.append(com.bumptech.glide.d.g0("\u300a\u9690\u79c1\u653f\u7b56\u300b", policySpans));
            // Only this variant ends with a trailing sentence after the policy link.
            builder.append("\uff0c\u795d\u60a8\u4f53\u9a8c\u6109\u5feb\uff01");
            text = new SpannedString(builder);
        }
        return text;
    }

    /**
     * Koin lookups made through this KoinComponent resolve against the global Koin instance held
     * by GlobalContext.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
