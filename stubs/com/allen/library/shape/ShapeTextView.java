// Stand-in for ShapeTextView of the SuperTextView library (com.allen.library), which no registry
// here serves: a TextView that the layouts style with a drawable background instead of shape attrs.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    private final z.ShapeBuilder shapeBuilder = new z.ShapeBuilder();

    public ShapeTextView(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are ignored in this stub, unlike the library, which applies them.
     */
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The builder of this view's rounded background (see z.ShapeBuilder). */
    public z.ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
