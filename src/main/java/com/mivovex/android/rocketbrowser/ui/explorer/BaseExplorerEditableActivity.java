/*
 * Base screen for file-explorer pages where items can be selected and acted on. A subclass
 * supplies its layout through createBinding, which has to include the edit top and bottom bar
 * views, and does its own setup in initViews. onCreate then wires the close, copy, move, send,
 * delete and more buttons to ButtonClickListener variants, and last creates an EditModeObserverJob
 * with the activity's lifecycleScope. Selection state sits in the EditModeViewModel from
 * editModeViewModel. The hooks onEditModeChanged and onSelectionChanged do nothing unless a
 * subclass overrides them.
 */
package com.mivovex.android.rocketbrowser.ui.explorer;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.mivovex.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.mivovex.android.rocketbrowser.ui.BaseActivity;

import app.browser.actions.ViewModelCreator;

import androidx.constraintlayout.core.state.a_2;

import explorerjobs.EditModeObserverJob;
import explorerjobs.ButtonClickListener;
import explorerjobs.ExplorerListener;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import files.FileItem;

import java.util.Set;

public abstract class BaseExplorerEditableActivity<T extends ViewBinding> extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public final ActivityResultLauncher activityLauncher;
    public ViewBinding binding;
    public LayoutExplorerEditBottomBinding bottomBinding;
    /**
     * NONE means no locking on the first getValue, so a first read from two threads at once could
     * build the view model twice.
     */
    public final Lazy editModeViewModel = c_2.A(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, null, 4));
    public final ExplorerListener editModeListener;
    public final ExplorerListener selectionListener;
    public LayoutExplorerEditTopBinding topBinding;

    public BaseExplorerEditableActivity() {
        // The launcher is registered during construction because registerForActivityResult must be
        // called before the activity reaches STARTED; registering later throws
        // IllegalStateException.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new a_2(this, 9));
        e.l(registerForActivityResult, "registerForActivityResult(...)");
        this.activityLauncher = registerForActivityResult;
        this.editModeListener = new ExplorerListener(this);
        this.selectionListener = new ExplorerListener(this);
    }

    public abstract ViewBinding createBinding();

    /**
     * binding is null until onCreate assigns it, so calling this earlier never returns a binding:
     * the null path ends in a throw.
     */
    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        e.b0("binding");
        throw null;
    }

    public final EditModeViewModel getEditModeViewModel() {
        return (EditModeViewModel) this.editModeViewModel.getValue();
    }

    public abstract void initViews();

    public void onEditModeChanged(boolean z) {
    }

    public abstract void onEditActionsReady();

    public abstract void onItemClicked(FileItem explorerItem);

    public void onSelectionChanged(Set<FileItem> set) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. binding must be set before getBinding is used, and both bars are bound
        // before initViews runs, so subclasses can already use topBinding and bottomBinding there.
        this.binding = createBinding();
        // Both bars are bound from the subclass's own root view. A generated bind throws
        // NullPointerException when a required view is missing, so every subclass layout needs
        // these bar views.
        this.topBinding = LayoutExplorerEditTopBinding.bind(getBinding().getRoot());
        this.bottomBinding = LayoutExplorerEditBottomBinding.bind(getBinding().getRoot());
        setContentView(getBinding().getRoot());
        initViews();
        LayoutExplorerEditTopBinding layoutExplorerEditTopBinding = this.topBinding;
        if (layoutExplorerEditTopBinding == null) {
            e.b0("topBinding");
            throw null;
        }
        AppCompatImageView appCompatImageView = layoutExplorerEditTopBinding.btnEditModeClose;
        e.l(appCompatImageView, "btnEditModeClose");
        // ButtonClickListener is one class for all six buttons; its second argument picks which
        // action a click runs.
        e.R(appCompatImageView, new ButtonClickListener(this, 0));
        LayoutExplorerEditBottomBinding layoutExplorerEditBottomBinding = this.bottomBinding;
        if (layoutExplorerEditBottomBinding == null) {
            e.b0("bottomBinding");
            throw null;
        }
        AppCompatButton appCompatButton = layoutExplorerEditBottomBinding.btnCopy;
        e.l(appCompatButton, "btnCopy");
        e.R(appCompatButton, new ButtonClickListener(this, 1));
        AppCompatButton appCompatButton2 = layoutExplorerEditBottomBinding.btnMove;
        e.l(appCompatButton2, "btnMove");
        e.R(appCompatButton2, new ButtonClickListener(this, 2));
        AppCompatButton appCompatButton3 = layoutExplorerEditBottomBinding.btnSend;
        e.l(appCompatButton3, "btnSend");
        e.R(appCompatButton3, new ButtonClickListener(this, 3));
        AppCompatButton appCompatButton4 = layoutExplorerEditBottomBinding.btnDelete;
        e.l(appCompatButton4, "btnDelete");
        e.R(appCompatButton4, new ButtonClickListener(this, 4));
        AppCompatButton appCompatButton5 = layoutExplorerEditBottomBinding.btnMore;
        e.l(appCompatButton5, "btnMore");
        e.R(appCompatButton5, new ButtonClickListener(this, 5));
        // Created last, after every view is wired, with lifecycleScope, which is cancelled when
        // this activity is destroyed.
        e.O(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new EditModeObserverJob(this, null), 3);
    }
}
