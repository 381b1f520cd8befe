/*
 * Shows each StorageCategory as a row with an icon loaded through Coil, a title and a count, and
 * passes taps on to itemClickListener. Rows are matched across list updates by category type. When
 * only the count changes, getChangePayload returns 1, and the payload overload of onBindViewHolder
 * rewrites just the count through the holder's bind. That skips reloading the icon and setting the
 * title. Any other change goes through the full bind, which loads the icon, sets the title and
 * count, and builds a BoundItemClickCallback for the row root.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.ItemStorageStatisticsBinding;
import com.csyzmkj.csbrowser.R;

import kotlin.jvm.functions.Function1;

import coil.Coil;
import coil.ImageLoader;

import coil.request.ImageRequest;

import java.util.Iterator;
import java.util.List;

import model.StorageCategory;


public final class StorageStatisticsItemAdapter extends ListAdapter<StorageCategory, StorageStatisticsItemAdapter.StorageStatisticsItemViewHolder> {
    
    /**
     * Receives taps; on every full bind it is paired with the bound category in a new
     * BoundItemClickCallback.
     */
    public final Function1 itemClickListener;
    
    public StorageStatisticsItemAdapter(Function1 itemClickListener) {
        // The shared static diffCallback decides which rows ListAdapter treats as the same item
        // and when a partial payload is used.
        super(diffCallback);
        this.itemClickListener = itemClickListener;
    }
    
    
    @Override
    public void onBindViewHolder(StorageStatisticsItemViewHolder holder, int position) {
        e.m(holder, "holder");
        StorageCategory category = getItem(position);
        Function1 onStatisticsItemClick = itemClickListener;
        e.m(onStatisticsItemClick, "onStatisticsItemClick");
        ItemStorageStatisticsBinding binding = holder.binding;
        AppCompatImageView icon = binding.icon;
        e.l(icon, "icon");
        // The icon is a resource id handed to Coil as request data; enqueue loads it
        // asynchronously, so the image may appear after the row is shown.
        Integer iconRes = category.icon;
        ImageLoader imageLoader = Coil.imageLoader(icon.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(icon.getContext());
        builder.data(iconRes);
        builder.target(icon);
        ImageRequest request = builder.build();
        imageLoader.enqueue(request);
        binding.title.setText(category.title);
        // The count text goes through bind so the full and payload paths format it the same way.
        holder.bind(category);
        ConstraintLayout root = binding.rootView;
        e.l(root, "getRoot(...)");
        // A fresh callback is built per bind so a recycled root carries the category it now shows,
        // not one from an earlier position.
        e.R(root, new BoundItemClickCallback(category, onStatisticsItemClick));
    }
    
    @Override
    public StorageStatisticsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        e.m(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_statistics, parent, false);
        // missingId tracks the view being looked up, so the exception names the first one not
        // found; with icon and text_count present but title absent it holds R.id.title.
        int missingId = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            missingId = R.id.text_count;
            AppCompatTextView textCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_count);
            if (textCount != null) {
                missingId = R.id.title;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    ItemStorageStatisticsBinding binding = new ItemStorageStatisticsBinding(icon, textCount, title,
                            (ConstraintLayout) view);
                    return new StorageStatisticsItemViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(StorageStatisticsItemViewHolder holder, int position, List payloads) {
        // With no payloads the call falls through to the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Iterator iterator = payloads.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }
                Object next = iterator.next();
                // Payload 1 from getChangePayload marks a count-only change, so only the count
                // text is rewritten.
                if (e.c(next, 1)) {
                    holder.bind(getItem(position));
                } else {
                    // Any other payload takes the full bind path.
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        }
    }
    
    
    /**
     * Keeps the inflated binding so binds reach the views without looking them up again.
     */
    public static final class StorageStatisticsItemViewHolder extends RecyclerView.ViewHolder {
        
        public final ItemStorageStatisticsBinding binding;
        
        public StorageStatisticsItemViewHolder(ItemStorageStatisticsBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        public void bind(StorageCategory category) {
            int type = category.type;
            ItemStorageStatisticsBinding itemStorageStatisticsBinding = this.binding;
            // External storage shows no count
            if (type != R.id.storage_type_external) {
                itemStorageStatisticsBinding.textCount.setText(String.valueOf(category.count));
            } else {
                // Clearing the text matters because holders are recycled: an external row bound
                // into a view that showed a count would otherwise keep the old number.
                itemStorageStatisticsBinding.textCount.setText((CharSequence) null);
            }
        }
    }
    
    /**
     * Each callback casts its arguments to StorageCategory, so the list must hold only that type.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object o, Object o2) {
            StorageCategory storageCategory = (StorageCategory) o;
            StorageCategory storageCategory2 = (StorageCategory) o2;
            e.m(storageCategory, "oldItem");
            e.m(storageCategory2, "newItem");
            return e.c(storageCategory, storageCategory2);
        }
        
        @Override
        public final boolean areItemsTheSame(Object o, Object o2) {
            StorageCategory storageCategory = (StorageCategory) o;
            StorageCategory storageCategory2 = (StorageCategory) o2;
            e.m(storageCategory, "oldItem");
            e.m(storageCategory2, "newItem");
            // Identity is the type alone, so a new count or title for the same type is a change to
            // an existing row rather than a remove and insert.
            return storageCategory.type == storageCategory2.type;
        }
        
        @Override
        public final Object getChangePayload(Object o, Object o2) {
            StorageCategory storageCategory = (StorageCategory) o;
            StorageCategory storageCategory2 = (StorageCategory) o2;
            e.m(storageCategory, "oldItem");
            e.m(storageCategory2, "newItem");
            
            // Only a change of the count alone gets payload 1. Any other content change returns
            // null, which leads to a full rebind.
            if (storageCategory.count != storageCategory2.count && storageCategory.title == storageCategory2.title
                    && e.c(storageCategory.icon, storageCategory2.icon)) {
                return 1;
            }
            return null;
        }
    };
}
