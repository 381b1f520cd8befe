/*
 * Displays favorites in a RecyclerView list, diffing submitted lists by favorite id and binding
 * each row's title, url, favicon and checkbox. A shared selectable flag and the checkedIds set
 * drive selection mode. bind attaches or removes the checkbox listener, and setCheckedIds replaces
 * the set, then sends payload 2 to every row so only the checkbox is refreshed. Full binds decode
 * the favorite's Base64 icon into a bitmap, fall back to a default drawable, and load the image
 * through Coil. Partial binds walk the payload list to choose between re-running bind, refreshing
 * the checkbox and a full bind.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callback.FavoritesAdapterCallback;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.ItemFavoritesBinding;
import com.csyzmkj.csbrowser.R;

import entity.Favorite;


import coil.Coil;
import coil.ImageLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import listener.CheckedChangeListener;

import coil.request.ImageRequest;

import kotlin.text.StringsKt;

public final class FavoritesAdapter extends ListAdapter<Favorite, FavoritesAdapter.FavoritesItemViewHolder> {

    public final FavoritesAdapterCallback adapterCallback;
    /**
     * Ids of the favorites shown ticked; both onBindViewHolder paths read it, and in this file
     * only setCheckedIds writes it.
     */
    public final HashSet<Integer> checkedIds;
    /**
     * Read on every bind and passed to bind as its z flag; setCheckedIds does nothing while it is
     * false.
     */
    public boolean selectable;

    public static final class FavoritesItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemFavoritesBinding binding;
        public static final int viewType = 0;

        public FavoritesItemViewHolder(ItemFavoritesBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        /**
         * Wires one row for the current mode: z is the selectable flag, and the row's click
         * listener also captures it, so the row must be bound again when the mode changes.
         */
        public final void bind(Favorite favorite, boolean z, FavoritesAdapterCallback adapterCallback) {
            com.bumptech.glide.e.m(adapterCallback, "adapterCallback");
            ItemFavoritesBinding itemBinding = this.binding;
            AppCompatCheckBox checkbox = this.binding.checkbox;
            com.bumptech.glide.e.l(checkbox, "checkbox");
            e.Z(checkbox, z);
            if (z) {
                AppCompatCheckBox box = this.binding.checkbox;
                CheckedChangeListener listener = new CheckedChangeListener(2, adapterCallback, favorite, this);
                box.setOnCheckedChangeListener(listener);
            } else {
                // Clearing the listener in normal mode keeps the setChecked call that
                // onBindViewHolder makes after bind from reporting anything to the callback.
                this.binding.checkbox.setOnCheckedChangeListener(null);
            }
            ConstraintLayout root = itemBinding.root;
            com.bumptech.glide.e.l(root, "getRoot(...)");
            e.R(root, new FavoritesItemClickListener(z, this, adapterCallback, favorite));
        }
    }

    public FavoritesAdapter(FavoritesAdapterCallback adapterCallback) {
        super(diffCallback);
        this.adapterCallback = adapterCallback;
        this.checkedIds = new HashSet<>();
    }

    /**
     * Replaces rather than merges, so an empty set unticks every row; the call is ignored unless
     * selectable is already true, so the flag must be set first.
     */
    public final void setCheckedIds(Set<Integer> set) {
        if (!this.selectable) {
            return;
        }
        HashSet<Integer> hashSet = this.checkedIds;
        hashSet.clear();
        hashSet.addAll(set);
        // Payload 2 sends each row to the partial onBindViewHolder, which only re-reads checkedIds
        // instead of reloading icon and text.
        notifyItemRangeChanged(0, getItemCount(), 2);
    }

    @Override
    public final void onBindViewHolder(FavoritesItemViewHolder FavoritesItemViewHolder, int i) {
        com.bumptech.glide.e.m(FavoritesItemViewHolder, "holder");
        Favorite Favorites = getItem(i);
        Log.e("xxxxxxxxxx", "onBindViewHolder1: " + i + "   " + this.checkedIds.contains(Favorites.id));
        boolean z = this.selectable;
        // Ticked state is looked up by favorite id, not by position, so it follows a favorite when
        // the list is reordered.
        boolean zContains = this.checkedIds.contains(Favorites.id);
        FavoritesAdapterCallback callback = this.adapterCallback;
        FavoritesItemViewHolder.bind(Favorites, z, callback);
        ItemFavoritesBinding itemBinding = FavoritesItemViewHolder.binding;
        itemBinding.checkbox.setChecked(zContains);
        String s = Favorites.icon;
        // Stays null when the favorite has no icon, which sends the row to the placeholder branch.
        Bitmap bmp = null;
        if (s != null) {
            byte[] bytes;
            try {
                // a data URI carries the Base64 payload after the last comma
                if (StringsKt.contains(s, ",", false)) {
                    bytes = Base64.decode(CollectionsKt.last(StringsKt.split(s, new String[]{","}, false, 0)), 0);
                } else {
                    bytes = Base64.decode(s, 0);
                }
            } catch (IllegalArgumentException notBase64) {
                // Invalid Base64 becomes an empty array; BitmapFactory returns null for it, so the
                // placeholder is shown instead of the bind failing.
                bytes = new byte[0];
            }
            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        // Both branches go through Coil with the favicon view as target; they differ only in the
        // data: the decoded bitmap or the default link drawable id.
        if (bmp == null) {
            AppCompatImageView favicon = itemBinding.favicon;
            com.bumptech.glide.e.l(favicon, "favicon");
            Integer placeholder = R.drawable.icon_default_link;
            ImageLoader loader = Coil.imageLoader(favicon.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(favicon.getContext());
            builder.data(placeholder);
            builder.target(favicon);
            ImageRequest request = builder.build();
            loader.enqueue(request);
        } else {
            AppCompatImageView favicon = itemBinding.favicon;
            com.bumptech.glide.e.l(favicon, "favicon");
            ImageLoader loader = Coil.imageLoader(favicon.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(favicon.getContext());
            builder.data(bmp);
            builder.target(favicon);
            ImageRequest request = builder.build();
            loader.enqueue(request);
        }
        itemBinding.title.setText(Favorites.title);
        itemBinding.url.setText(Favorites.url);
    }

    @Override
    public final FavoritesItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        com.bumptech.glide.e.m(viewGroup, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        ItemFavoritesBinding itemBinding = ItemFavoritesBinding.inflate(layoutInflaterFrom, viewGroup);
        return new FavoritesItemViewHolder(itemBinding);
    }

    @Override
    public final void onBindViewHolder(FavoritesItemViewHolder FavoritesItemViewHolder, int i, List list) {
        com.bumptech.glide.e.m(FavoritesItemViewHolder, "holder");
        com.bumptech.glide.e.m(list, "payloads");
        // An empty payload list means a full rebind; RecyclerView's base implementation forwards
        // it to the two-argument onBindViewHolder above.
        if (list.isEmpty()) {
            super.onBindViewHolder(FavoritesItemViewHolder, i, list);
            return;
        }
        Favorite Favorites = getItem(i);
        Log.e("xxxxxxxxxx", "onBindViewHolder2: " + i + "   " + this.checkedIds.contains(Favorites.id));
        // Each payload is handled on its own: 1 re-runs bind with the current selectable flag, 2
        // only re-reads checkedIds, and any other value triggers a full bind, once for each such
        // value.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (com.bumptech.glide.e.c(next, 1)) {
                FavoritesAdapterCallback callback = this.adapterCallback;
                FavoritesItemViewHolder.bind(Favorites, this.selectable, callback);
            } else if (com.bumptech.glide.e.c(next, 2)) {
                FavoritesItemViewHolder.binding.checkbox.setChecked(this.checkedIds.contains(Favorites.id));
            } else {
                super.onBindViewHolder(FavoritesItemViewHolder, i, list);
            }
        }
    }

    /**
     * Rows are matched by id, so a favorite whose title or url changes keeps its row and is
     * rebound only when areContentsTheSame returns false.
     */
    public static final DiffUtil.ItemCallback<Favorite> diffCallback = new DiffUtil.ItemCallback<Favorite>() {
        @Override
        public final boolean areItemsTheSame(Favorite Favorites, Favorite Favorites2) {
            com.bumptech.glide.e.m(Favorites, "oldItem");
            com.bumptech.glide.e.m(Favorites2, "newItem");
            return Favorites.id == Favorites2.id;
        }

        @Override
        public final boolean areContentsTheSame(Favorite oldItem, Favorite newItem) {
            com.bumptech.glide.e.m(oldItem, "oldItem");
            com.bumptech.glide.e.m(newItem, "newItem");
            return com.bumptech.glide.e.c(oldItem, newItem);
        }
    };
}
