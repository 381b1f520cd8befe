/*
 * Holds the explorer's current selection of FileItems and runs the actions on it. The set lives in
 * selectedState, is exposed read-only as selectedItemsFlow and is counted through
 * selectionCountFlow. It is also mirrored in the plain selectedItems field that shareSelection
 * reads. Adding, removing and clearing replace the whole set with a compare-and-set retry loop and
 * then update the mirror. Copy, move and delete are each wrapped in a job that gets this view
 * model and the caller's progress and completion callbacks.
 */
package com.mivovex.android.rocketbrowser.ui.explorer;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.ui.BaseActivity;

import explorerjobs.CopySelectedFilesJob;
import explorerjobs.DeleteSelectedFilesJob;
import explorer.tasks.MoveSelectedFilesJob;

import kotlin.text.StringsKt;

import datastore.FlowMapper;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import files.FileItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditModeViewModel extends ViewModel {
    public final FlowMapper selectionCountFlow;
    public final StateFlow selectedItemsFlow;
    public final MutableStateFlow selectedState;
    /**
     * Starts as the same empty set instance that selectedState starts with.
     */
    public Set selectedItems = EmptySet.INSTANCE;

    public EditModeViewModel() {
        MutableStateFlow create = StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
        this.selectedState = create;
        this.selectionCountFlow = new FlowMapper(create, 15);
        this.selectedItemsFlow = FlowKt.asStateFlow(create);
    }

    public final void copyItems(BaseActivity activity, File targetDirectory, Function1 onProgress, Function0 onComplete) {
        e.m(activity, "context");
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new CopySelectedFilesJob(onProgress, this, activity, targetDirectory, onComplete, null), 3);
    }

    public final void deleteItems(BaseActivity activity, Function1 onProgress, Function0 onComplete) {
        e.m(activity, "context");
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new DeleteSelectedFilesJob(this, onProgress, activity, onComplete, null), 3);
    }

    public final void moveItems(BaseActivity activity, File targetDirectory, Function1 onProgress, Function0 onComplete) {
        e.m(activity, "context");
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new MoveSelectedFilesJob(onProgress, this, activity, targetDirectory, onComplete), 3);
    }

    public final void clearSelection() {
        MutableStateFlow mutableState;
        Object value;
        // Retries until compareAndSet succeeds; the new value is the empty set whatever the old
        // value was.
        do {
            mutableState = this.selectedState;
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value, EmptySet.INSTANCE));
        this.selectedItems = EmptySet.INSTANCE;
    }

    public final void removeFromSelection(FileItem item) {
        e.m(item, "item");
        MutableStateFlow mutableState = this.selectedState;
        Set mutableSet;
        // Copy-on-write: the set in the flow is never changed in place. A copy is edited and
        // published only if no other update came in between; otherwise the loop starts again from
        // the newer value. Removing an item that is not selected gives an equal set, so the
        // StateFlow emits nothing.
        while (true) {
            Object value = mutableState.getValue();
            mutableSet = CollectionsKt.toMutableSet((Set) value);
            mutableSet.remove(item);
            if (mutableState.compareAndSet(value, mutableSet)) {
                break;
            }
        }
        this.selectedItems = mutableSet;
    }

    public final void addToSelection(FileItem item) {
        e.m(item, "item");
        MutableStateFlow mutableState = this.selectedState;
        Set mutableSet;
        while (true) {
            Object value = mutableState.getValue();
            mutableSet = CollectionsKt.toMutableSet((Set) value);
            // Adding an item that is already selected likewise gives an equal set and no emission;
            // which items count as the same depends on FileItem's equals and hashCode.
            mutableSet.add(item);
            if (mutableState.compareAndSet(value, mutableSet)) {
                break;
            }
        }
        this.selectedItems = mutableSet;
    }

    public final void shareSelection(BaseActivity context) {
        e.m(context, "context");
        // With nothing selected, no intent is built and no chooser opens.
        if (this.selectedItems.isEmpty()) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        Set set = this.selectedItems;
        ArrayList arrayList2 = new ArrayList(set.size());
        Iterator it = set.iterator();
        while (it.hasNext()) {
            // One URI per selected item goes into the stream extra.
            arrayList2.add(((FileItem) it.next()).uri);
        }
        arrayList.addAll(arrayList2);
        Set set2 = this.selectedItems;
        ArrayList arrayList3 = new ArrayList(set2.size());
        Iterator it2 = set2.iterator();
        while (it2.hasNext()) {
            arrayList3.add(((FileItem) it2.next()).mimeType);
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
        // The chooser has a null title, so the system's default title is shown.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
