/*
 * Forwards a checkbox's checked change to one of two callbacks, chosen by the type code given at
 * construction, together with the item bound at the same time. Type 0 treats the callback and item
 * as a Function2 and a CheckboxItem. Any other type treats them as an ExplorerAdapterCallback and
 * a StorageItem.
 */
package app.dialog;

import android.widget.CompoundButton;


import kotlin.jvm.functions.Function2;
import explorer.tasks.ExplorerAdapterCallback;
import storage.StorageItem;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object callback;
    public final Object item;

    public CheckedChangeListener(int type, Object callback, Object item) {
        this.type = type;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int currentType = this.type;
        Object itemObject = this.item;
        Object callbackObject = this.callback;
        // The casts below require the constructor arguments to match the type code; a mismatch
        // throws ClassCastException on the first toggle.
        switch (currentType) {
            case 0:
                Function2 biCallback = (Function2) callbackObject;
                CheckboxItem checkboxItem = (CheckboxItem) itemObject;
                com.bumptech.glide.e.m(biCallback, "$onCheckedChange");
                com.bumptech.glide.e.m(checkboxItem, "$data");
                // The checked state is boxed because Function2 takes object arguments.
                biCallback.invoke(checkboxItem, Boolean.valueOf(checked));
                break;
            default:
                ExplorerAdapterCallback adapterCallback = (ExplorerAdapterCallback) callbackObject;
                StorageItem storageItem = (StorageItem) itemObject;
                com.bumptech.glide.e.m(adapterCallback, "$adapterCallback");
                com.bumptech.glide.e.m(storageItem, "$item");
                adapterCallback.onItemChecked(storageItem, checked);
                break;
        }
    }
}
