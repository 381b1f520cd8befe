package com.mivovex.android.rocketbrowser.ui.explorer;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.ui.BaseActivity;

import explorerjobs.CopySelectedFilesJob;
import explorerjobs.DeleteSelectedFilesJob;
import explorer.tasks.MoveSelectedFilesJob;

import text.StringsKt;

import datastore.FlowMapper;

import flow.StateFlow;
import flow.MutableState;
import flow.StateFlows;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import collections.CollectionSizes;
import collections.CollectionsKt;
import collections.EmptySet;

import files.ExplorerItem;

import functions.Callback1;
import functions.VoidCallback;

/**
 * Selection state for explorer edit mode. selectedState is the observable source. selectedItems is
 * a plain mirror that the share action reads synchronously.
 */
public final class EditModeViewModel extends ViewModel {
    public final FlowMapper selectionCountFlow;
    public final StateFlow selectedItemsFlow;
    public final MutableState selectedState;
    /**
     * The mirror is written only by the selection methods below, so it can briefly lag behind
     * selectedState.
     */
    public Set selectedItems = EmptySet.INSTANCE;

    public EditModeViewModel() {
        MutableState create = StateFlows.create(EmptySet.INSTANCE);
        this.selectedState = create;
        this.selectionCountFlow = new FlowMapper(create, 15);
        this.selectedItemsFlow = new StateFlow(create);
    }

    /**
     * The job reads the selection itself. Callbacks report progress and completion, and the work
     * is cancelled if the view model is cleared.
     */
    public final void copyItems(BaseActivity activity, File targetDirectory, Callback1 onProgress, VoidCallback onComplete) {
        e.m(activity, "context");
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new CopySelectedFilesJob(onProgress, this, activity, targetDirectory, onComplete, null), 3);
    }

    public final void deleteItems(BaseActivity activity, Callback1 onProgress, VoidCallback onComplete) {
        e.m(activity, "context");
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new DeleteSelectedFilesJob(this, onProgress, activity, onComplete, null), 3);
    }

    public final void moveItems(BaseActivity activity, File targetDirectory, Callback1 onProgress, VoidCallback onComplete) {
        e.m(activity, "context");
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new MoveSelectedFilesJob(onProgress, this, activity, targetDirectory, onComplete, null), 3);
    }

    /**
     * The compare-and-set loop retries if another writer changed the set between the read and the
     * write. That keeps concurrent edits from being lost.
     */
    public final void clearSelection() {
        MutableState mutableState;
        Object value;
        do {
            mutableState = this.selectedState;
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value, EmptySet.INSTANCE));
        // Stores the set that was just cleared, not the empty set. After this call the mirror
        // still holds the old selection until the next change.
        this.selectedItems = (Set) value;
    }

    /**
     * The current set is copied, never mutated in place. StateFlow compares by equality, so
     * mutating the same instance would not emit.
     */
    public final void removeFromSelection(ExplorerItem item) {
        e.m(item, "item");
        MutableState mutableState = this.selectedState;
        Set mutableSet;
        while (true) {
            Object value = mutableState.getValue();
            // Rebuilt on every retry, so a failed compare-and-set never leaves a partly applied
            // change.
            mutableSet = CollectionsKt.toMutableSet((Set) value);
            mutableSet.remove(item);
            if (mutableState.compareAndSet(value, mutableSet)) {
                break;
            }
        }
        this.selectedItems = mutableSet;
    }

    public final void addToSelection(ExplorerItem item) {
        e.m(item, "item");
        MutableState mutableState = this.selectedState;
        Set mutableSet;
        while (true) {
            Object value = mutableState.getValue();
            mutableSet = CollectionsKt.toMutableSet((Set) value);
            // Adding an item already present leaves an equal set, so collectors see no new
            // emission.
            mutableSet.add(item);
            if (mutableState.compareAndSet(value, mutableSet)) {
                break;
            }
        }
        this.selectedItems = mutableSet;
    }

    /**
     * Sends every selected item's uri in one SEND_MULTIPLE chooser. Nothing happens when the
     * selection is empty.
     */
    public final void shareSelection(BaseActivity context) {
        e.m(context, "context");
        if (this.selectedItems.isEmpty()) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        Set set = this.selectedItems;
        ArrayList arrayList2 = new ArrayList(CollectionSizes.getCollectionSizeOrDefault(set));
        Iterator it = set.iterator();
        while (it.hasNext()) {
            arrayList2.add(((ExplorerItem) it.next()).uri);
        }
        arrayList.addAll(arrayList2);
        Set set2 = this.selectedItems;
        ArrayList arrayList3 = new ArrayList(CollectionSizes.getCollectionSizeOrDefault(set2));
        Iterator it2 = set2.iterator();
        while (it2.hasNext()) {
            arrayList3.add(((ExplorerItem) it2.next()).mimeType);
        }
        ArrayList arrayList4 = new ArrayList();
        for (Object obj : (Iterable) arrayList3) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList4.add(obj);
            }
        }
        Set mimeTypes = CollectionsKt.toSet(arrayList4);
        // A single shared MIME type is used as is, otherwise any type is allowed
        String mimeType = mimeTypes.size() == 1 ? (String) CollectionsKt.first(mimeTypes) : "*/*";
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        intent.setType(mimeType);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
