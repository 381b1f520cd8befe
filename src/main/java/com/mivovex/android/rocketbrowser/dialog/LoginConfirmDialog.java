/*
 * A full-size QMUI message dialog with a title, a text ending in two tappable agreement links, and
 * sure/cancel buttons. The constructor inflates the layout and checks four views in order. It then
 * builds the link text in a SpannableStringBuilder and shows it as an immutable SpannedString. The
 * sure button gets a LoginConfirmListener holding the caller's callback. The cancel button gets
 * one holding StaticCallbacks.LOGIN_CANCEL, so the caller cannot change the cancel action.
 */
package com.mivovex.android.rocketbrowser.dialog;

import app.dialog.LoginConfirmListener;
import app.dialog.PrivacyDialog;
import app.dialog.UrlBuilder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.common.UrlClickableSpan;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding;
import com.csyzmkj.csbrowser.R;
import com.hncj.android.ad.repository.localcache.AdConfigCache;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import common.StaticCallbacks;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginConfirmDialog extends QMUIBaseDialog {
    public LoginConfirmDialog(Context context, Function0<Unit> confirmCallback) {
        super(context, R.style.MessageDialogStyle);
        StaticCallbacks cancelCallback = StaticCallbacks.LOGIN_CANCEL;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_login_confirm, null, false);
        // id follows each lookup in the order button group, content, privacy container, title. The
        // throw names the first one missing.
        int id = R.id.button_group;
        View buttonGroup = ViewBindings.findChildViewById(inflate, R.id.button_group);
        if (buttonGroup != null) {
            LayoutBottomSheetConfirmBinding binding
                    = LayoutBottomSheetConfirmBinding.bind(buttonGroup);
            id = R.id.content;
            TextView tvContent
                    = (QMUISpanTouchFixTextView) ViewBindings.findChildViewById(inflate, R.id.content);
            if (tvContent != null) {
                id = R.id.privacy_container;
                QMUIConstraintLayout privacyContainer
                        = (QMUIConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.privacy_container);
                if (privacyContainer != null) {
                    id = R.id.title;
                    AppCompatTextView tvTitle
                            = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                    if (tvTitle != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        setSkinManager(QMUISkinManager.defaultInstance(context));
                        setContentView(constraintLayout, new ViewGroup.LayoutParams(-1, -1));
                        // LinkMovementMethod passes taps on the text to its clickable spans;
                        // without it the links would show but not respond.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        AdConfigCache.INSTANCE.getBusinessId();
                        // The text is built in four parts: an intro phrase, the bracketed
                        // service-agreement link, a joining word, and the bracketed
                        // privacy-agreement link. Each link part comes from d.g0, given its
                        // bracketed label and a one-element array holding a UrlClickableSpan.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("我已阅读并同意");
                        Object[] serviceSpans = new Object[1];
                        String policyUrl = PrivacyDialog.policyUrl;
                        String serviceUrl = UrlBuilder.getServiceUrl();
                        // Both spans take R.color.primaryBlue from the context and their own
                        // label. The service span uses UrlBuilder.getServiceUrl(), and the privacy
                        // span uses UrlBuilder.getPolicyUrl().
                        int color = context.getColor(R.color.primaryBlue);
                        serviceSpans[0] = new UrlClickableSpan(serviceUrl, color, "服务协议");
                        builder.append(d.g0("《服务协议》", serviceSpans));
                        builder.append("和");
                        Object[] privacySpans = new Object[1];
                        String privacyUrl = UrlBuilder.getPolicyUrl();
                        int color1 = context.getColor(R.color.primaryBlue);
                        privacySpans[0] = new UrlClickableSpan(privacyUrl, color1, "隐私协议");
                        builder.append(d.g0("《隐私协议》", privacySpans));
                        // SpannedString copies the builder's text and spans, so later edits to
                        // builder do not change the shown text.
                        tvContent.setText(new SpannedString(builder));
                        QMUIRoundButton btnSure = binding.btnSure;
                        e.l(btnSure, "btnSure");
                        // Both listeners get this dialog and an index: 0 for sure, 1 for cancel.
                        e.R(btnSure, new LoginConfirmListener(confirmCallback, this, 0));
                        QMUIRoundButton btnCancel = binding.btnCancel;
                        e.l(btnCancel, "btnCancel");
                        e.R(btnCancel, new LoginConfirmListener(cancelCallback, this, 1));
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
