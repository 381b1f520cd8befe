// Stand-in for the shape builder of the SuperTextView library's shape views (com.allen.library),
// which no registry here serves, under the name the code calls it by: b is the fill colour, c(view)
// gives the view a rounded background of that colour.
package z;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {
    public int b;
    public float radius;

    public void c(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(b);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
