/*
 * Immutable value holding a label, a checked flag and a tag. The constructor always sets checked
 * to false, and equals, hashCode and toString all work over the same three fields.
 */
package app.dialog;

public final class CheckboxItem {
    public final String text;
    public final boolean checked;
    public final Object tag;

    public CheckboxItem(String text, Integer tag) {
        this.text = text;
        this.checked = false;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckboxItem)) {
            return false;
        }
        CheckboxItem item = (CheckboxItem) other;
        if (!com.bumptech.glide.e.c(text, item.text)) {
            return false;
        }
        if (checked != item.checked) {
            return false;
        }
        if (!com.bumptech.glide.e.c(tag, item.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = text.hashCode() * 31;
        int checkedHash = this.checked ? 1 : 0;
        // A true flag adds 1 and a false flag adds 0. For example, text "a" with checked true
        // gives (97*31 + 1)*31 = 93248 before the tag hash is added.
        int combined = (result + (checkedHash != 0 ? 1 : checkedHash)) * 31;
        Object tag = this.tag;
        // A null tag adds 0 instead of calling hashCode on it.
        return combined + (tag == null ? 0 : tag.hashCode());
    }

    @Override
    public final String toString() {
        return "CheckboxItem(text=" + text + ", checked=" + checked + ", tag=" + tag + ")";
    }
}
