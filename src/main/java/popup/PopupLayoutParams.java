package popup;

/**
 * Where a popup sits: its content size (x, y) and margins, the anchor's position on screen and the
 * location of the window's parent.
 */
public final class PopupLayoutParams {
    public int x;
    public int y;
    public int anchorX;
    public int anchorY;
    /**
     * Filled in place by getLocationOnScreen, so it stays final and two long.
     */
    public final int[] anchorLocation = new int[2];
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
}
