/*
 * Static helpers for images and integer arithmetic: a nearest-pixel resize that reads the source's
 * ARGB pixels into an array and builds a new image with alpha kept, and an integer percentage.
 */
package app;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

    /**
     * Returns the image resized to exactly width x height by nearest pixel.
     */
    public static Image scale(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcPixels = new int[srcW * srcH];
        src.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Source row for output row y, as an offset into srcPixels; y * srcH / height
            // truncates, so a 10-high source scaled to 20 repeats each row (y = 3 picks row 1).
            int srcRow = (y * srcH / height) * srcW;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = srcPixels[srcRow + x * srcW / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }

    public static int getPercentage(int value, int percent) {
        // Multiplying before dividing keeps small percents: 240 and 15 give 3600 / 100 = 36; the
        // result truncates toward zero.
        return value * percent / 100;
    }
}
