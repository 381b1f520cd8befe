// Stand-in for the shape builder of the SuperTextView library (com.allen.library), which no registry
// here serves: holds a view's solid colour (b) and paints it as the view's rounded background (c).
package z;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {
    /** The solid colour. */
    public int b;
    /** The corner radius in pixels. */
    public float radius;

    /** Applies the shape to [view] as its background. */
    public void c(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(b);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
