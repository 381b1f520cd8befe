/*
 * Finds the four corners of a dark region in a binary image, starting from a small square around a
 * point, which is the image centre by default. detectCorners pushes the box's sides outward in the
 * order right, bottom, left, top. It repeats full rounds until no side meets black, and it fails
 * with NotFoundException if any side reaches the image edge. It then scans short diagonals inward
 * from each box corner for the nearest black pixel and shifts those points by one pixel. The
 * fields are never changed, so detectCorners gives the same result on repeated calls.
 */
package app.qrcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.bumptech.glide.d;

import com.google.zxing.common.BitMatrix;

/**
 * Grows a rectangle from a start point until its borders are white, then finds the
 * four black corner points of the enclosed code.
 */
public final class QrCornerDetector {
    /**
     * The start box edges are inclusive; the constructor checks that they lie strictly inside the
     * image, and detectCorners works on local copies.
     */
    public final int bottom;
    public final BitMatrix image;
    public final int left;
    public final int right;
    public final int top;
    public final int width;
    public final int height;

    public QrCornerDetector(BitMatrix image) throws NotFoundException {
        // Default start is a box centred on the image; for a 100x80 image, halfsize 5 gives left
        // 45, right 55, top 35, bottom 45.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * Returns true if any pixel from start to end, both inclusive, is black on a single line: row
     * fixed when horizontal, otherwise column fixed.
     */
    public final boolean containsBlackRun(int start, int end, int fixed, boolean horizontal) {
        BitMatrix image = this.image;
        if (horizontal) {
            for (int i = start; i <= end; i++) {
                if (image.get(i, fixed)) {
                    return true;
                }
            }
            return false;
        }
        for (int i = start; i <= end; i++) {
            if (image.get(fixed, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Samples about one point per unit of length from start towards end, turning each coordinate
     * into a pixel with d.n0, and returns the first black one. The loop stops at distance-1, so
     * the end point itself is never sampled; if distance is 0 the loop does not run and null is
     * returned.
     */
    public final ResultPoint findBlackPointOnSegment(float startX, float startY, float endX, float endY) {
        double deltaX = startX - endX;
        double deltaY = startY - endY;
        int distance = d.n0((float) Math.sqrt((deltaY * deltaY) + (deltaX * deltaX)));
        float xStep = (endX - startX) / distance;
        float yStep = (endY - startY) / distance;
        for (int i = 0; i < distance; i++) {
            int x = d.n0((i * xStep) + startX);
            int y = d.n0((i * yStep) + startY);
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    public final ResultPoint[] detectCorners() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean sizeExceeded = false;
        boolean rightBlack = false;
        boolean bottomBlack = false;
        boolean leftBlack = false;
        boolean topBlack = false;
        // Starts true so the first round runs; after that, a round runs again only if some side
        // moved past a black line in the round before.
        boolean blackPointFoundOnBorder = true;
        while (blackPointFoundOnBorder) {
            blackPointFoundOnBorder = false;
            boolean rightBorderNotWhite = true;
            // A side keeps moving while its current line has black. Until it has ever seen black,
            // it also moves across white lines. Once it has seen black, the first white line stops
            // it. Example: right starts at 55, columns 55 to 60 are white, 61 to 70 have black and
            // 71 is white, so right ends at 71.
            while ((rightBorderNotWhite || !rightBlack) && right < this.width) {
                rightBorderNotWhite = containsBlackRun(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    rightBlack = true;
                    blackPointFoundOnBorder = true;
                } else if (!rightBlack) {
                    right++;
                }
            }
            // Reaching the image edge means the region is not bounded by white on that side; the
            // flag makes the check after the loop throw.
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }
            boolean bottomBorderNotWhite = true;
            while ((bottomBorderNotWhite || !bottomBlack) && bottom < this.height) {
                bottomBorderNotWhite = containsBlackRun(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    bottomBlack = true;
                    blackPointFoundOnBorder = true;
                } else if (!bottomBlack) {
                    bottom++;
                }
            }
            if (bottom >= this.height) {
                sizeExceeded = true;
                break;
            }
            boolean leftBorderNotWhite = true;
            // Left and top move towards 0, and the check after each loop fails once they pass
            // below 0.
            while ((leftBorderNotWhite || !leftBlack) && left >= 0) {
                leftBorderNotWhite = containsBlackRun(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left--;
                    leftBlack = true;
                    blackPointFoundOnBorder = true;
                } else if (!leftBlack) {
                    left--;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !topBlack) && top >= 0) {
                topBorderNotWhite = containsBlackRun(left, right, top, true);
                if (topBorderNotWhite) {
                    top--;
                    topBlack = true;
                    blackPointFoundOnBorder = true;
                } else if (!topBlack) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }

        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The i-th segment joins the points i pixels from a corner along its two box edges, so the
        // scans sweep inward from that corner; for bottom-left, i=1 joins (left, bottom-1) to
        // (left+1, bottom). maxSize, the box width, caps i for all four corners.
        int maxSize = right - left;
        ResultPoint bottomLeft = null;
        for (int i = 1; bottomLeft == null && i < maxSize; i++) {
            bottomLeft = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }
        // A corner with no black pixel on any of its diagonals fails the whole detection.
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topLeft = null;
        for (int i = 1; topLeft == null && i < maxSize; i++) {
            topLeft = findBlackPointOnSegment(left, top + i, left + i, top);
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topRight = null;
        for (int i = 1; topRight == null && i < maxSize; i++) {
            topRight = findBlackPointOnSegment(right, top + i, right - i, top);
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint bottomRight = null;
        for (int i = 1; bottomRight == null && i < maxSize; i++) {
            bottomRight = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        float bottomRightX = bottomRight.getX();
        float bottomLeftX = bottomLeft.getX();
        float topRightX = topRight.getX();
        float topLeftX = topLeft.getX();
        float bottomRightY = bottomRight.getY();
        float bottomLeftY = bottomLeft.getY();
        float topRightY = topRight.getY();
        float topLeftY = topLeft.getY();
        // move the corner points one pixel towards the center
        if (bottomRightX < this.width / 2.0f) {
            ResultPoint[] corners = new ResultPoint[4];
            corners[0] = new ResultPoint(topLeftX - 1.0f, topLeftY + 1.0f);
            corners[1] = new ResultPoint(bottomLeftX + 1.0f, bottomLeftY + 1.0f);
            corners[2] = new ResultPoint(topRightX - 1.0f, topRightY - 1.0f);
            corners[3] = new ResultPoint(bottomRightX + 1.0f, bottomRightY - 1.0f);
            return corners;
        }
        ResultPoint[] corners2 = new ResultPoint[4];
        corners2[0] = new ResultPoint(topLeftX + 1.0f, topLeftY + 1.0f);
        corners2[1] = new ResultPoint(bottomLeftX + 1.0f, bottomLeftY - 1.0f);
        corners2[2] = new ResultPoint(topRightX - 1.0f, topRightY + 1.0f);
        corners2[3] = new ResultPoint(bottomRightX - 1.0f, bottomRightY - 1.0f);
        return corners2;
    }

    /**
     * x and y are the box centre. initSize 10 gives halfsize 5 and edges from x-5 to x+5; an odd
     * size loses its remainder, so 7 gives x-3 to x+3.
     */
    public QrCornerDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        int halfsize = initSize / 2;
        this.left = x - halfsize;
        this.right = x + halfsize;
        this.top = y - halfsize;
        this.bottom = y + halfsize;
        // A start box that touches or crosses the image border is rejected before any scan.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
