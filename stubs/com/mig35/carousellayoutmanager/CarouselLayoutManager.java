// Stand-in for CarouselLayoutManager (com.mig35:carousellayoutmanager), which no registry here
// serves: the carousel as one horizontal row of the items, scrolled sideways.
package com.mig35.carousellayoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager() {
        super(null, HORIZONTAL, false);
    }
}
