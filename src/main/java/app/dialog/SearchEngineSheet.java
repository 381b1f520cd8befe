/*
 * Holds a table from engine numbers to drawable icons and builds the user agent picker sheet.
 * createUserAgentSheet marks the currently selected user agent and lists every item with its id as
 * tag. It also adds a cancel footer and returns the built sheet with click, dismiss and cancel
 * handling attached.
 */
package app.dialog;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;

import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding;
import com.mivovex.android.rocketbrowser.ui.BaseActivity;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Iterator;
import java.util.List;

import defaults.NoOpAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import useragent.UserAgentItem;

public final class SearchEngineSheet {
    /**
     * Keys 1 through 6 each map to one engine drawable; a lookup with any other key gets the
     * SparseIntArray default of 0.
     */
    public static final SparseIntArray engineIcons;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(1, R.drawable.icon_engine_baidu);
        sparseIntArray.put(2, R.drawable.icon_engine_360);
        sparseIntArray.put(3, R.drawable.icon_engine_wuzhui);
        sparseIntArray.put(4, R.drawable.icon_engine_bing);
        sparseIntArray.put(5, R.drawable.icon_engine_kuake);
        sparseIntArray.put(6, R.drawable.icon_engine_google);
        engineIcons = sparseIntArray;
    }

    /**
     * The layout is inflated with no parent, so its root view can be attached later as a sheet
     * footer.
     */
    public static LayoutBottomSheetCancelBinding inflateCancelBinding(Context context) {
        return LayoutBottomSheetCancelBinding.bind(LayoutInflater.from(context)
                .inflate(R.layout.layout_bottom_sheet_cancel, null, false));
    }

    public static QMUIBottomSheet createUserAgentSheet(BaseActivity baseActivity, List list, Function1 callback1) {
        Function0 voidCallback = NoOpAction.INSTANCE;
        com.bumptech.glide.e.m(baseActivity, "context");
        com.bumptech.glide.e.m(list, "items");
        // index of the first selected item, -1 when none is selected
        Iterator iterator = list.iterator();
        // For items [unselected, selected, selected] the loop stops at index 1. An empty list, or
        // one with nothing selected, gives -1.
        int selectedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            if (((UserAgentItem) iterator.next()).selected) {
                break;
            }
            selectedIndex++;
        }
        LayoutBottomSheetCancelBinding binding = inflateCancelBinding(baseActivity);
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(baseActivity, true);
        builder.setNeedRightMark(true);
        builder.setSkinManager(QMUISkinManager.defaultInstance(baseActivity));
        // The -1 case is passed to the builder unchanged.
        builder.setCheckedIndex(selectedIndex);
        CharSequence text = baseActivity.getResources().getText(R.string.text_ua_setting);
        com.bumptech.glide.e.l(text, "resources.getText(stringResId)");
        builder.setTitle(text);
        Iterator itemIterator = list.iterator();
        while (itemIterator.hasNext()) {
            UserAgentItem userAgentItem = (UserAgentItem) itemIterator.next();
            String name = userAgentItem.name;
            // The numeric id becomes the row tag as a string, e.g. 42 becomes "42".
            String id = String.valueOf(userAgentItem.id);
            builder.addItem(new QMUIBottomSheetListItemModel(name, id));
        }
        builder.setGravityCenter(true);
        builder.addContentFooterView(binding.rootView);
        // Type 0 passes the element at the tapped position, or null if the position is out of
        // range, to callback1 and then dismisses the sheet.
        builder.setOnSheetItemClickListener(new ItemClickListener(callback1, list, 0));
        // Dismissing runs NoOpAction, which the type 0 path invokes without a null check.
        builder.setOnBottomDialogDismissListener(new DismissListener(voidCallback, 0));
        QMUIBottomSheet sheet = builder.build();
        QMUIRoundButton btnCancel = binding.btnCancel;
        com.bumptech.glide.e.l(btnCancel, "btnCancel");
        // The cancel handler needs the built sheet, so it is attached only after build().
        com.bumptech.glide.e.R(btnCancel, new BottomSheetDismissHandler(sheet, 5));
        return sheet;
    }
}
