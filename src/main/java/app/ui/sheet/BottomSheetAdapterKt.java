/*
 * Finds the list adapter behind a QMUI bottom sheet. It scans the direct children of the sheet's
 * root layout for the first RecyclerView. It returns that RecyclerView's adapter when it is a
 * QMUIBottomSheetListAdapter, and null otherwise.
 */
package app.ui.sheet;

import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

import java.util.Iterator;

public abstract class BottomSheetAdapterKt {
    public static final QMUIBottomSheetListAdapter getListAdapter(QMUIBottomSheet sheet) {
        RecyclerView.Adapter adapter;
        Object next;
        e.m(sheet, "<this>");
        QMUIBottomSheetRootLayout rootView = sheet.getRootView();
        e.l(rootView, "getRootView(...)");
        Iterator iterator = ViewGroupKt.getChildren(rootView).iterator();
        // first RecyclerView child of the sheet's root layout
        while (true) {
            // adapter is set to null on each pass and assigned only after the loop, so it stays
            // null unless the checks below succeed.
            adapter = null;
            if (!iterator.hasNext()) {
                next = null;
                // With no RecyclerView child, next ends as null and the method returns null.
                break;
            }
            next = iterator.next();
            if (((View) next) instanceof RecyclerView) {
                break;
            }
        }
        // Only the first RecyclerView is checked; later ones are not searched, even if the first
        // holds another adapter type.
        RecyclerView recyclerView = next instanceof RecyclerView ? (RecyclerView) next : null;
        RecyclerView.Adapter childAdapter = recyclerView != null ? recyclerView.getAdapter() : null;
        if (childAdapter != null && (childAdapter instanceof QMUIBottomSheetListAdapter)) {
            adapter = childAdapter;
        }
        // Callers must handle null: a missing RecyclerView, a missing adapter and a different
        // adapter type all return null.
        return (QMUIBottomSheetListAdapter) adapter;
    }
}
