/*
 * Restyles the tab preview screen for a Boolean privacy value. create stores the value in
 * privacyMode on a new instance tied to the same TabPreviewFragment, and invoke runs it once.
 * invokeSuspend first recolors three views looked up by id under the preview binding's root, using
 * one set of colors for true and another for false. It then applies the same flag to the privacy
 * background, the toolbar, the add-tab, clear-tabs and back buttons and the switch. Finally it
 * adjusts the system bars.
 */
package app.browser.actions;

import android.graphics.Color;
import android.view.View;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.mivovex.android.rocketbrowser.databinding.LayoutTabPreviewBinding;
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment;
import com.csyzmkj.csbrowser.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import z.ShapeBuilder;

public final class PrivacyModeStyler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied from the Boolean passed to create; all later steps read it through the local privacy.
     */
    public boolean privacyMode;
    public final TabPreviewFragment fragment;

    public PrivacyModeStyler(TabPreviewFragment tabPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tabPreviewFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        boolean privacy = this.privacyMode;
        // Each lookup below reads fragment.previewBinding again rather than reusing one reference.
        // A null binding at any point sends the name to e.b0 and ends in throw null, and any views
        // styled before that point stay changed.
        if (privacy) {
            LayoutTabPreviewBinding layoutTabPreviewBinding = this.fragment.previewBinding;
            if (layoutTabPreviewBinding == null) {
                e.b0("previewBinding");
                throw null;
            }
            // findViewById can find nothing and getShapeBuilder can return null, so each of the
            // three views is skipped quietly when absent. Otherwise the color is assigned to the
            // builder's b field and the view is then passed to c.
            ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) layoutTabPreviewBinding.rootView.findViewById(R.id.privacy_mode_shape_any);
            if (shapeLinearLayout != null) {
                ShapeBuilder shapeBuilder = shapeLinearLayout.getShapeBuilder();
                if (shapeBuilder != null) {
                    shapeBuilder.b = Color.parseColor("#503309");
                    shapeBuilder.c(shapeLinearLayout);
                }
            }
            LayoutTabPreviewBinding layoutTabPreviewBinding2 = this.fragment.previewBinding;
            if (layoutTabPreviewBinding2 == null) {
                e.b0("previewBinding");
                throw null;
            }
            // In this branch privacy_mode_no_shape_any gets text #99FFFFFF on a background of
            // #00000000, whose alpha byte is zero. privacy_mode_yes_shape_any below gets text
            // #FFFFFF on #FF9600.
            ShapeTextView shapeTextView = (ShapeTextView) layoutTabPreviewBinding2.rootView.findViewById(R.id.privacy_mode_no_shape_any);
            if (shapeTextView != null) {
                shapeTextView.setTextColor(Color.parseColor("#99FFFFFF"));
                ShapeBuilder shapeBuilder2 = shapeTextView.getShapeBuilder();
                if (shapeBuilder2 != null) {
                    shapeBuilder2.b = Color.parseColor("#00000000");
                    shapeBuilder2.c(shapeTextView);
                }
            }
            LayoutTabPreviewBinding layoutTabPreviewBinding3 = this.fragment.previewBinding;
            if (layoutTabPreviewBinding3 == null) {
                e.b0("previewBinding");
                throw null;
            }
            ShapeTextView shapeTextView2 = (ShapeTextView) layoutTabPreviewBinding3.rootView.findViewById(R.id.privacy_mode_yes_shape_any);
            if (shapeTextView2 != null) {
                shapeTextView2.setTextColor(Color.parseColor("#FFFFFF"));
                ShapeBuilder shapeBuilder3 = shapeTextView2.getShapeBuilder();
                if (shapeBuilder3 != null) {
                    shapeBuilder3.b = Color.parseColor("#FF9600");
                    shapeBuilder3.c(shapeTextView2);
                }
            }
        } else {
            // This branch touches the same three ids, so switching modes overwrites every color
            // the other branch set. The zero-alpha background now goes to
            // privacy_mode_yes_shape_any, while privacy_mode_no_shape_any gets #FFFFFF behind
            // #1C1C1C text.
            LayoutTabPreviewBinding layoutTabPreviewBinding4 = this.fragment.previewBinding;
            if (layoutTabPreviewBinding4 == null) {
                e.b0("previewBinding");
                throw null;
            }
            ShapeLinearLayout shapeLinearLayout2 = (ShapeLinearLayout) layoutTabPreviewBinding4.rootView.findViewById(R.id.privacy_mode_shape_any);
            if (shapeLinearLayout2 != null) {
                ShapeBuilder shapeBuilder4 = shapeLinearLayout2.getShapeBuilder();
                if (shapeBuilder4 != null) {
                    shapeBuilder4.b = Color.parseColor("#CCCCCC");
                    shapeBuilder4.c(shapeLinearLayout2);
                }
            }
            LayoutTabPreviewBinding layoutTabPreviewBinding5 = this.fragment.previewBinding;
            if (layoutTabPreviewBinding5 == null) {
                e.b0("previewBinding");
                throw null;
            }
            ShapeTextView shapeTextView3 = (ShapeTextView) layoutTabPreviewBinding5.rootView.findViewById(R.id.privacy_mode_no_shape_any);
            if (shapeTextView3 != null) {
                shapeTextView3.setTextColor(Color.parseColor("#1C1C1C"));
                ShapeBuilder shapeBuilder5 = shapeTextView3.getShapeBuilder();
                if (shapeBuilder5 != null) {
                    shapeBuilder5.b = Color.parseColor("#FFFFFF");
                    shapeBuilder5.c(shapeTextView3);
                }
            }
            LayoutTabPreviewBinding layoutTabPreviewBinding6 = this.fragment.previewBinding;
            if (layoutTabPreviewBinding6 == null) {
                e.b0("previewBinding");
                throw null;
            }
            ShapeTextView shapeTextView4 = (ShapeTextView) layoutTabPreviewBinding6.rootView.findViewById(R.id.privacy_mode_yes_shape_any);
            if (shapeTextView4 != null) {
                shapeTextView4.setTextColor(Color.parseColor("#FFFFFF"));
                ShapeBuilder shapeBuilder6 = shapeTextView4.getShapeBuilder();
                if (shapeBuilder6 != null) {
                    shapeBuilder6.b = Color.parseColor("#00000000");
                    shapeBuilder6.c(shapeTextView4);
                }
            }
        }
        // The steps from here run for both values, so true and false each set the background,
        // selection and checked states explicitly instead of relying on earlier state.
        LayoutTabPreviewBinding layoutTabPreviewBinding7 = this.fragment.previewBinding;
        if (layoutTabPreviewBinding7 == null) {
            e.b0("previewBinding");
            throw null;
        }
        View view = layoutTabPreviewBinding7.privacyBackground;
        e.l(view, "privacyBackground");
        e.Z(view, privacy);
        LayoutTabPreviewBinding layoutTabPreviewBinding8 = this.fragment.previewBinding;
        if (layoutTabPreviewBinding8 == null) {
            e.b0("previewBinding");
            throw null;
        }
        layoutTabPreviewBinding8.toolbar.setSelected(privacy);
        LayoutTabPreviewBinding layoutTabPreviewBinding9 = this.fragment.previewBinding;
        if (layoutTabPreviewBinding9 == null) {
            e.b0("previewBinding");
            throw null;
        }
        layoutTabPreviewBinding9.addTabButton.setSelected(privacy);
        LayoutTabPreviewBinding layoutTabPreviewBinding10 = this.fragment.previewBinding;
        if (layoutTabPreviewBinding10 == null) {
            e.b0("previewBinding");
            throw null;
        }
        layoutTabPreviewBinding10.privacyModeSwitch.setChecked(privacy);
        LayoutTabPreviewBinding layoutTabPreviewBinding11 = this.fragment.previewBinding;
        if (layoutTabPreviewBinding11 == null) {
            e.b0("previewBinding");
            throw null;
        }
        layoutTabPreviewBinding11.clearTabsButton.setSelected(privacy);
        LayoutTabPreviewBinding layoutTabPreviewBinding12 = this.fragment.previewBinding;
        if (layoutTabPreviewBinding12 == null) {
            e.b0("previewBinding");
            throw null;
        }
        layoutTabPreviewBinding12.backButton.setSelected(privacy);
        // System bars come last. True passes the hosting activity from requireActivity to f.F, and
        // false calls the fragment's updateSystemBars; requireActivity throws
        // IllegalStateException when the fragment is not attached.
        if (privacy) {
            f.F(this.fragment.requireActivity());
        } else {
            this.fragment.updateSystemBars();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        PrivacyModeStyler styler = new PrivacyModeStyler(this.fragment, continuation);
        // The Boolean is unboxed here, so a null value fails before the body runs.
        styler.privacyMode = ((Boolean) value).booleanValue();
        return styler;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PrivacyModeStyler) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
