/*
 * Immutable value describing one menu entry: int values for its view, icon, text and a second
 * text, plus flags for checkable, enabled, checked and selected. Equality and hashing cover all
 * eight fields. copy and a mask-taking constructor build variants in which bit flags decide which
 * fields keep their values and which fall back to defaults.
 */
package app.dialog;

public final class MenuItemData {
    public final int viewId;
    public final int icon;
    public final int text;
    public final boolean checkable;
    public final boolean enabled;
    public final int textOn;
    public final boolean checked;
    public final boolean selected;

    public MenuItemData(int viewId, int icon, int text, boolean checkable, boolean enabled, int textOn, boolean checked, boolean selected) {
        this.viewId = viewId;
        this.icon = icon;
        this.text = text;
        this.checkable = checkable;
        this.enabled = enabled;
        this.textOn = textOn;
        this.checked = checked;
        this.selected = selected;
    }

    public MenuItemData(int viewId, int icon, int text, boolean checkable, boolean enabled, int textOn, boolean checked) {
        // The seven-argument form leaves selected false.
        this(viewId, icon, text, checkable, enabled, textOn, checked, false);
    }

    // fields whose bit is not set in the mask fall back to 0/false, the unmasked flags take the given values
    public static MenuItemData copy(MenuItemData menuItemData, boolean enabled, boolean checked, boolean selected, int mask) {
        // Bit values are 1 viewId, 2 icon, 4 text, 8 checkable, 16 enabled, 32 textOn, 64 checked
        // and 128 selected. Mask 255 gives an equal copy. Mask 7 keeps viewId, icon and text,
        // clears checkable and textOn, and takes enabled, checked and selected from the arguments.
        return new MenuItemData((mask & 1) != 0 ? menuItemData.viewId : 0, (mask & 2) != 0 ? menuItemData.icon : 0, (mask & 4) != 0 ? menuItemData.text : 0, (mask & 8) != 0 ? menuItemData.checkable : false, (mask & 16) != 0 ? menuItemData.enabled : enabled, (mask & 32) != 0 ? menuItemData.textOn : 0, (mask & 64) != 0 ? menuItemData.checked : checked, (mask & 128) != 0 ? menuItemData.selected : selected);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItemData)) {
            return false;
        }
        MenuItemData menuItemData = (MenuItemData) obj;
        return this.viewId == menuItemData.viewId && this.icon == menuItemData.icon && this.text == menuItemData.text && this.checkable == menuItemData.checkable && this.enabled == menuItemData.enabled && this.textOn == menuItemData.textOn && this.checked == menuItemData.checked && this.selected == menuItemData.selected;
    }

    public final int hashCode() {
        // viewId, icon and text are folded through a_2.c with multiplier 31 before the flags are
        // added one by one.
        int textResult = androidx.activity.a_2.c(this.text, androidx.activity.a_2.c(this.icon, Integer.hashCode(this.viewId) * 31, 31), 31);
        int selectedHash = 1;
        int checkableResult = (textResult + (this.checkable ? 1 : 0)) * 31;
        boolean enabledFlag = this.enabled;
        int textOnResult = androidx.activity.a_2.c(this.textOn, (checkableResult + (enabledFlag ? 1 : 0)) * 31, 31);
        boolean checkedFlag = this.checked;
        int checkedHash = checkedFlag ? 1 : 0;
        int checkedResult = (textOnResult + checkedHash) * 31;
        boolean selectedFlag = this.selected;
        // selectedHash ends as 1 when selected is true and 0 otherwise, the same 1/0 contribution
        // the other flags make.
        if (!selectedFlag) {
            selectedHash = selectedFlag ? 1 : 0;
        }
        return checkedResult + selectedHash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("MenuItem(viewId=");
        builder.append(this.viewId);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", checkable=");
        builder.append(this.checkable);
        builder.append(", enabled=");
        builder.append(this.enabled);
        builder.append(", textOn=");
        builder.append(this.textOn);
        builder.append(", checked=");
        builder.append(this.checked);
        builder.append(", selected=");
        // The last part of the text, the selected value and the closing parenthesis, is added by
        // a_2.t.
        return androidx.activity.a_2.t(builder, this.selected, ')');
    }

    /**
     * Here a set bit forces the default instead of keeping the value: 8 clears checkable, 16
     * forces enabled true, 32 zeroes textOn and 64 clears checked, while selected is always false.
     * With mask 80 (16 plus 64) the item is enabled and unchecked whatever was passed.
     */
    public MenuItemData(int viewId, int icon, int text, boolean checkable, boolean enabled, int textOn, boolean checked, int mask) {
        this(viewId, icon, text, (mask & 8) != 0 ? false : checkable, (mask & 16) != 0 ? true : enabled, (mask & 32) != 0 ? 0 : textOn, (mask & 64) != 0 ? false : checked, false);
    }
}
