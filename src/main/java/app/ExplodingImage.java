package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ExplodingImage {

    /**
     * Default value for identifying the maximum distance from the center the image pieces fly out
     */
    public static final int DEFAULT_LEVEL = 7;


    /**
     * The depth of the explosion level - the larger this value is the furthermost the image pieces will fly.
     */
    public int level = DEFAULT_LEVEL, vPieces = 4, hPieces = 8;

    /**
     * the image to explode
     */
    Image image = null;

    /**
     * the width and height of the image
     */
    int imageWidth = 0, imageHeight = 0;

    /**
     * the duration that the explosion should take
     */
    long duration = 0;

    /**
     * time the explosion was initiated
     */
    long startTime = 0;

    /**
     * whether or not the image is in the process of  a current explosion
     */
    public boolean exploding = false, ended = false;

    /**
     * Create an instance of the ExplodingImage class
     *
     */
    public ExplodingImage (Image image, int level, int hPieces, int vPieces) {
        this.level = level;
        this.hPieces = hPieces;
        this.vPieces = vPieces;
        this.image = image;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
    }


    /**
     * Starts the explosion for duration milliseconds
     *
     */
    public void explode (long duration) {
        // duration must be above zero, since paint divides by it to get the percentage.
        this.duration = duration;
        startTime = System.currentTimeMillis();
        ended = false;
        exploding = true;
    }


    /**
     * Paints the exploding image
     *
     */
    public void paint (Graphics g, int x, int y, int anchor) {
        // After the explosion ends nothing is drawn until explode is called again.
        if(ended) {
            return;
        }
        if (!exploding) {
            // if not exploding, just draw the image (easy!)
            g.drawImage (image, x, y, anchor);
        } else {
            // save the clip region
            int cx = g.getClipX();
            int cy = g.getClipY();
            int cw = g.getClipWidth();
            int ch = g.getClipHeight();

            // translate according to the anchor
            int x2 = (anchor & Graphics.RIGHT) > 0 ? x - imageWidth : (anchor & Graphics.HCENTER) > 0 ? x - imageWidth / 2 : x;
            int y2 = (anchor & Graphics.BOTTOM) > 0 ? y - imageHeight : (anchor & Graphics.VCENTER) > 0 ? y - imageHeight / 2 : y;
            // Pieces are laid out from the image's top-left corner, so the anchor is resolved into
            // that corner first.
            g.translate (x2, y2);

            long elapsed = System.currentTimeMillis() - startTime;
            // Past the duration the last frame is drawn at 100 percent, then the state ends.
            if (elapsed > duration) {
                elapsed = duration;
                ended = true;
                exploding = false;
            }
            // 250 ms elapsed of 1000 gives 25.
            int perc = (int) (100L * elapsed / duration);


            int x1 = 0, y1 = 0, cox1 = 0, coy1 = 0;

            // Integer division drops remainder pixels: a 85 px image in 8 pieces gives 10 px
            // pieces, leaving 5 px undrawn.
            int width = imageWidth / hPieces;
            int height = imageHeight / vPieces;
            int cx1 = (imageWidth - width) / 2;
            int cy1 = (imageHeight - height) / 2;

            for (int i = 0; i < hPieces; i++) {
                for (int j = 0; j < vPieces; j++) {
                    // Final position pushes each piece away from the centre by level times its
                    // offset. With an 80 px image, 8 pieces and level 7, piece 0 has cx1 35 and
                    // ends at -245, reaching -122 at 50 percent.
                    cox1 = i * width + (i * width - cx1) * level;
                    coy1 = j * height + (j * height - cy1) * level;
                    x1 = i * width + (cox1 - i * width) * perc / 100;
                    y1 = j * height + (coy1 - j * height) * perc / 100;

                    g.setClip (x1, y1, width, height);
                    // The image is shifted so only this piece's own area shows through the clip.
                    g.drawImage (image, x1 - (i * width), y1 - (j * height), Graphics.TOP | Graphics.LEFT);
                }
            }
            // track back
            g.translate (-x2, -y2);

            // restore the clip region
            g.setClip (cx, cy, cw, ch);
        }
    }
}
