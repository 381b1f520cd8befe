package app.dialog;

import android.content.Context;

import java.util.ArrayList;

/**
 * Collects unchecked items in insertion order; the title (positiveString) and the confirm handler
 * are public fields set by the caller.
 */
public final class CheckboxListBuilder {
    public String positiveString;
    public kotlin.jvm.functions.Function2 bottomOnClickHandler;
    public final Context context;
    public final ArrayList items;

    public CheckboxListBuilder(Context context) {
        com.bumptech.glide.e.m(context, "context");
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Duplicates are allowed; every item starts unchecked.
     */
    public final void addOption(String text, Integer tag) {
        items.add(new CheckboxItem(text, tag));
    }
}
