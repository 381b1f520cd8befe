// Stand-in for GDT's (Tencent YLH) ADSize (com.qq.e, which no registry here serves): an express ad's
// width and height in dp (-1 full width, -2 auto height).
package com.qq.e.ads.nativ;

public final class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
