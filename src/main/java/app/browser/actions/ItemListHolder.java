/*
 * Keeps the given ArrayList reference, uncopied, in a final field.
 */
package app.browser.actions;

import java.util.ArrayList;

public final class ItemListHolder {
    public final ArrayList items;

    public ItemListHolder(ArrayList arrayList) {
        this.items = arrayList;
    }
}
