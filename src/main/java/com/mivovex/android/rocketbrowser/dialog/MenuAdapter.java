/*
 * Shows menu entries as a RecyclerView list and keeps rows current with small updates. Entries are
 * MenuItemData values matched by viewId. When a matched entry changes only its enabled or selected
 * flag, the diff callback emits payload 1 or 2, and the payload bind path updates just that flag
 * on the existing holder instead of rebinding it. Checkable entries get a toggle-button row and
 * all others a plain text row. At full bind, both holder kinds receive the owning MenuBottomSheet
 * and the DialogHandler and pass them, with the item, to the listener objects they build.
 */
package com.mivovex.android.rocketbrowser.dialog;

import dialog.DialogHandler;
import app.dialog.MenuItemData;
import app.dialog.MenuToggleListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuItemNormalBinding;
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuItemToggleBinding;
import com.csyzmkj.csbrowser.R;

import java.util.List;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public final class MenuAdapter extends ListAdapter {

    /**
     * Shared by every adapter instance. Identity is viewId alone, so two entries with the same
     * viewId count as the same row.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            MenuItemData menuItemData = (MenuItemData) obj;
            MenuItemData menuItemData2 = (MenuItemData) obj2;
            e.m(menuItemData, "oldItem");
            e.m(menuItemData2, "newItem");
            return menuItemData.viewId == menuItemData2.viewId;
        }

        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            MenuItemData menuItemData = (MenuItemData) obj;
            MenuItemData menuItemData2 = (MenuItemData) obj2;
            e.m(menuItemData, "oldItem");
            e.m(menuItemData2, "newItem");
            // Content equality comes from e.c on the whole item. When this returns false, DiffUtil
            // goes on to ask getChangePayload for the pair.
            return e.c(menuItemData, menuItemData2);
        }

        @Override
        public final Object getChangePayload(Object obj, Object obj2) {
            MenuItemData menuItemData = (MenuItemData) obj;
            MenuItemData menuItemData2 = (MenuItemData) obj2;
            e.m(menuItemData, "oldItem");
            e.m(menuItemData2, "newItem");
            // Enabled is checked before selected, so when both flags differ the payload is 1.
            // Otherwise a selected change gives 2, and any other change gives the base callback's
            // result, which is null by default and leads to a full bind. Example: old
            // enabled=true, selected=false and new enabled=true, selected=true gives 2.
            return menuItemData.enabled != menuItemData2.enabled ? 1 : menuItemData.selected != menuItemData2.selected ? 2 : super.getChangePayload(menuItemData, menuItemData2);
        }
    };

    /**
     * Owning sheet, passed with each item into the holder's bind, which hands it to the listener
     * objects it builds.
     */
    public final MenuBottomSheet dialog;

    /**
     * Handed with each item to the holder at full bind; the constructor stores it without passing
     * it to e.m.
     */
    public final DialogHandler listener;

    public MenuAdapter(MenuBottomSheet menuBottomSheet, DialogHandler dialogHandler) {
        super(diffCallback);
        e.m(menuBottomSheet, "dialog");
        this.dialog = menuBottomSheet;
        this.listener = dialogHandler;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 2 selects the toggle layout in onCreateViewHolder and type 1 the plain layout; only
        // the item's checkable flag decides.
        return ((MenuItemData) getItem(i)).checkable ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List payloads) {
        BaseMenuItemViewHolder baseMenuItemViewHolder = (BaseMenuItemViewHolder) holder;
        e.m(baseMenuItemViewHolder, "holder");
        e.m(payloads, "payloads");
        // An empty payload list goes to the base adapter, which calls the two-argument
        // onBindViewHolder for a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(baseMenuItemViewHolder, i, payloads);
            return;
        }
        // Several payloads can arrive merged for one position. Each 1 refreshes the enabled state
        // and each 2 the selected state from the current item; any other payload value is ignored.
        for (Object payload : payloads) {
            if (e.c(payload, 1)) {
                Object item = getItem(i);
                e.l(item, "getItem(...)");
                baseMenuItemViewHolder.updateEnabled((MenuItemData) item);
            } else if (e.c(payload, 2)) {
                Object item2 = getItem(i);
                e.l(item2, "getItem(...)");
                baseMenuItemViewHolder.updateSelected((MenuItemData) item2);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BaseMenuItemViewHolder baseMenuItemViewHolder = (BaseMenuItemViewHolder) holder;
        e.m(baseMenuItemViewHolder, "holder");
        Object item = getItem(i);
        e.l(item, "getItem(...)");
        // Full bind: the holder gets the sheet, the current item and the listener, and sets every
        // shown property of its view.
        baseMenuItemViewHolder.bind(this.dialog, (MenuItemData) item, this.listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        e.m(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Must agree with getItemViewType: 2 builds the toggle row, and every other type,
        // including 1, falls through to the plain row.
        if (i == 2) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is still
            // passed so the root's layout params are built for it.
            View view = from.inflate(R.layout.layout_menu_item_toggle, viewGroup, false);
            AppCompatToggleButton button = (AppCompatToggleButton) ViewBindings.findChildViewById(view, R.id.text);
            // Stops with the resource name when the layout lacks the text view, rather than
            // building a binding that holds null.
            if (button == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
            }
            return new MenuItemToggleViewHolder(new LayoutMenuItemToggleBinding((ConstraintLayout) view, button));
        }
        View view = from.inflate(R.layout.layout_menu_item_normal, viewGroup, false);
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
        }
        return new MenuItemNormalViewHolder(new LayoutMenuItemNormalBinding((ConstraintLayout) view, textView));
    }

    /**
     * Lets the adapter call bind and the two partial updates without knowing the row kind.
     * updateEnabled and updateSelected do nothing here, and both subclasses override them to
     * change one flag on the text view.
     */
    public abstract static class BaseMenuItemViewHolder extends RecyclerView.ViewHolder {
        public BaseMenuItemViewHolder(ConstraintLayout constraintLayout) {
            super(constraintLayout);
        }

        public abstract void bind(MenuBottomSheet menuBottomSheet, MenuItemData menuItemData, DialogHandler dialogHandler);

        public void updateEnabled(MenuItemData menuItemData) {
        }

        public void updateSelected(MenuItemData menuItemData) {
        }
    }

    public static final class MenuItemNormalViewHolder extends BaseMenuItemViewHolder {

        public final LayoutMenuItemNormalBinding binding;

        public MenuItemNormalViewHolder(LayoutMenuItemNormalBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        @Override
        public final void bind(MenuBottomSheet dialog, MenuItemData itemData, DialogHandler handler) {
            e.m(dialog, "dialog");
            LayoutMenuItemNormalBinding binding = this.binding;
            // itemData.text is a string resource id, as the toggle row's getText call shows, so
            // this is the resource overload of setText.
            binding.text.setText(itemData.text);
            Context context = this.itemView.getContext();
            QMUISkinManager skinManager = QMUISkinManager.defaultInstance(this.itemView.getContext());
            AppCompatTextView text = binding.text;
            // The result of e.E, given the item icon and the skin manager's current theme, goes in
            // the top slot, so the icon sits above the label.
            text.setCompoundDrawablesWithIntrinsicBounds(null, e.E(context, itemData.icon, skinManager.getCurrentTheme()), null, null);
            text.setSelected(itemData.selected);
            text.setEnabled(itemData.enabled);
            e.l(text, "text");
            // A new MenuItemClickListener is built on every bind, so it carries this bind's item
            // rather than the item from an earlier use of the recycled holder.
            e.R(text, new MenuItemClickListener(handler, dialog, itemData, this));
        }

        @Override
        public final void updateEnabled(MenuItemData itemData) {
            // Reached only through payload 1; the label, icon and listener stay as the last full
            // bind left them.
            binding.text.setEnabled(itemData.enabled);
        }

        @Override
        public final void updateSelected(MenuItemData itemData) {
            binding.text.setSelected(itemData.selected);
        }
    }

    public static final class MenuItemToggleViewHolder extends BaseMenuItemViewHolder {
        public static final int STABLE = 0;

        public final LayoutMenuItemToggleBinding binding;

        public MenuItemToggleViewHolder(LayoutMenuItemToggleBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        @Override
        public final void bind(MenuBottomSheet dialog, MenuItemData itemData, DialogHandler handler) {
            e.m(dialog, "dialog");
            LayoutMenuItemToggleBinding binding = this.binding;
            // The old listener is removed before setChecked below. CompoundButton calls its
            // checked-change listener on any state change, and a rebind would otherwise report the
            // change to the listener built for the recycled row's previous item.
            binding.text.setOnCheckedChangeListener(null);
            AppCompatToggleButton text = binding.text;
            // 0 is Typeface.NORMAL, applied with a null family on each bind.
            text.setTypeface(null, 0);
            Context context = this.itemView.getContext();
            text.setTextOff(context.getResources().getText(itemData.text));
            QMUISkinManager skinManager = QMUISkinManager.defaultInstance(this.itemView.getContext());
            text.setCompoundDrawablesWithIntrinsicBounds(null, e.E(context, itemData.icon, skinManager.getCurrentTheme()), null, null);
            text.setTextOn(context.getResources().getText(itemData.textOn));
            // ToggleButton chooses between textOff and textOn when the checked state is set, so
            // both labels are set before this call.
            text.setChecked(itemData.checked);
            text.setSelected(itemData.selected);
            text.setEnabled(itemData.enabled);
            ConstraintLayout root = binding.rootView;
            e.l(root, "getRoot(...)");
            // The whole row root is passed to e.R with a MenuToggleClickListener holding this
            // holder.
            e.R(root, new MenuToggleClickListener(this));
            // Attached last, after every state has been applied, so the setChecked call above does
            // not reach MenuToggleListener.
            text.setOnCheckedChangeListener(new MenuToggleListener(handler, dialog, itemData, this));
        }

        @Override
        public final void updateEnabled(MenuItemData itemData) {
            binding.text.setEnabled(itemData.enabled);
        }

        @Override
        public final void updateSelected(MenuItemData itemData) {
            binding.text.setSelected(itemData.selected);
        }
    }

}
