/*
 * Shows up to six hot-search links for one source in a two-column grid under a title bar.
 * onCreateView inflates the layout and builds the binding, and throws with the missing view's
 * resource name if a required child is absent. onViewCreated then reads the source type from the
 * arguments, styles the title for that type and wires item clicks and title clicks. It ends by
 * passing the view lifecycle's scope, with a call to HotSearchLifecycleCollector, to e.O.
 * setHotItems refills items, the list given to the adapter, and then calls notifyDataSetChanged.
 */
package com.mivovex.android.rocketbrowser.ui.browser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.browser.actions.FragmentActivityProvider;
import app.browser.actions.HotSearchLifecycleCollectorKt;
import actions.HotSearchViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.allen.library.shape.ShapeTextView;
import com.mivovex.android.rocketbrowser.databinding.FragmentHotSearchBinding;
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchAdapter;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import app.dispatch.CallbackDispatcher;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.List;

import entity.LinkInfo;
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel;

import z.ShapeBuilder;

public final class HotSearchFragment extends Fragment {
    public FragmentHotSearchBinding mBinding;
    public final Lazy viewModel$delegate;
    public final ArrayList<LinkInfo> items;
    public final HotSearchAdapter mAdapter;
    public static final int DEFAULT_INDEX;
    /** The title's "more": opens this source's hot-list page. */
    public Function0 callback;
    /** An item's click: gets the item. */
    public Function1 searchHandler;
    /**
     * Source selector read from the "SourceType" argument. onViewCreated keeps 1, 2, 5 and 10 and
     * resets any other value to 4. 4 is also the result when there are no arguments or the key is
     * absent.
     */
    public int sourceType = 4;

    static {
        DEFAULT_INDEX = 0;
    }

    public HotSearchFragment() {
        FragmentActivityProvider ownerProducer = new FragmentActivityProvider(this, 4);
        // LazyThreadSafetyMode.NONE means the delegate does no locking, so getViewModel should
        // only be called from one thread, as fragment callbacks are.
        this.viewModel$delegate = com.bumptech.glide.c_2.A(LazyThreadSafetyMode.NONE, new HotSearchViewModelFactory(this, ownerProducer, 4));
        this.items = new ArrayList<>();
        this.mAdapter = new HotSearchAdapter(this.items);
    }

    /**
     * The list is cleared before the loop, so repeated calls with the same list never duplicate
     * entries, and an empty list leaves the grid empty. A null list throws NullPointerException
     * after items has already been cleared. Example: 10 links keep positions 0 to 5 and drop 6 to
     * 9.
     */
    public static final void setHotItems(HotSearchFragment hotSearchFragment, List<LinkInfo> list) {
        int position = 0;
        hotSearchFragment.items.clear();
        for (LinkInfo recommendItem : list) {
            int index = position + 1;
            // Only the first six hot items are shown.
            if (position < 6) {
                hotSearchFragment.items.add(recommendItem);
            }
            position = index;
        }
        hotSearchFragment.mAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to viewGroup; the fragment manager attaches the returned
        // root.
        View inflate = layoutInflater.inflate(R.layout.fragment_hot_search, viewGroup, false);
        // missingId tracks the lookup in progress, so the exception below names the first absent
        // view. Lookups run in the order recyclerView, title, title_stv.
        int missingId = R.id.recyclerView;
        RecyclerView rv = ViewBindings.findChildViewById(inflate, R.id.recyclerView);
        if (rv != null) {
            missingId = R.id.title;
            LinearLayout ll = ViewBindings.findChildViewById(inflate, R.id.title);
            if (ll != null) {
                missingId = R.id.title_stv;
                ShapeTextView stv = ViewBindings.findChildViewById(inflate, R.id.title_stv);
                if (stv != null) {
                    // Assumes the layout root is a QMUILinearLayout; any other root throws
                    // ClassCastException.
                    QMUILinearLayout root = (QMUILinearLayout) inflate;
                    this.mBinding = new FragmentHotSearchBinding(root, rv, ll, stv);
                    return root;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // With no arguments, sourceType keeps its current value.
        if (arguments != null) {
            this.sourceType = arguments.getInt("SourceType", 4);
        }
        int type = this.sourceType;
        // Types 1 and 5 and the fallback each set a fixed title text and a parsed color on the
        // title's shape builder. When getShapeBuilder returns null, only the text changes. Types 2
        // and 10 keep the layout's title. Example: sourceType 7 becomes 4 and gets the fallback
        // title.
        if (type == 1) {
            this.mBinding.titleStv.setText("微博热搜");
            ShapeBuilder shapeBuilder = this.mBinding.titleStv.getShapeBuilder();
            if (shapeBuilder != null) {
                shapeBuilder.b = Color.parseColor("#FF8200");
                shapeBuilder.c(this.mBinding.titleStv);
            }
        } else if (type == 2) {
            // Keeps the title from the layout, as type 10 does.
        } else if (type != 5) {
            if (type != 10) {
                this.sourceType = 4;
                this.mBinding.titleStv.setText("百度热搜");
                ShapeBuilder shapeBuilder3 = this.mBinding.titleStv.getShapeBuilder();
                if (shapeBuilder3 != null) {
                    shapeBuilder3.b = Color.parseColor("#2932E1");
                    shapeBuilder3.c(this.mBinding.titleStv);
                }
            }
        } else {
            this.mBinding.titleStv.setText("头条热搜");
            ShapeBuilder shapeBuilder4 = this.mBinding.titleStv.getShapeBuilder();
            if (shapeBuilder4 != null) {
                shapeBuilder4.b = Color.parseColor("#F04142");
                shapeBuilder4.c(this.mBinding.titleStv);
            }
        }
        // Two columns, so six items fill three rows.
        this.mBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        this.mBinding.recyclerView.setAdapter(this.mAdapter);
        this.mAdapter.onItemClick = new androidx.constraintlayout.core.state.a_2(this, 6);
        LinearLayout layout = this.mBinding.title;
        com.bumptech.glide.e.R(layout, new CallbackDispatcher(this, 9));
        // getViewLifecycleOwner only works between onCreateView and onDestroyView, and throws
        // IllegalStateException outside that window.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        com.bumptech.glide.e.O(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, 0, (scope, continuation) -> HotSearchLifecycleCollectorKt.HotSearchLifecycleCollector(this, continuation), 3);
    }

    public final BrowserViewModel getViewModel() {
        // The first call builds the view model through HotSearchViewModelFactory; later calls
        // return the same instance.
        return (BrowserViewModel) this.viewModel$delegate.getValue();
    }

    /** The title's click: this source's hot-list page. */
    public final void mOnMoreClick() {
        // Does nothing when no callback has been set.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
