/*
 * Long-press listener that returning true marks as handled, so Android does not follow the long
 * press with a click on the view.
 */
package search.history;

import android.view.View;

public final class SearchHistoryLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        // 消费长按事件
        return true;
    }
}
