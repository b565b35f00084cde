/*
 * A Graphics that forwards drawing to an off-screen 240x320 image, so tests can read pixels back,
 * and records every drawn string, one per line, in text. Tests pass a Screen to paint code, then
 * check pixel colours or search text. Only the calls overridden here are sent to the image's own
 * Graphics.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Draws into a 240x320 image, as the device's screen would, and keeps the strings drawn. */
class Screen extends Graphics {

    final Image image = Image.createImage(240, 320);
    final StringBuffer text = new StringBuffer();
    private final Graphics g = image.getGraphics();

    /**
     * Reads one pixel and drops the alpha byte, so results compare with plain 0xRRGGBB constants.
     */
    int pixel(int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    int[] pixels() {
        // Copies the whole image row by row with a scan length of 240 and alpha kept; tests
        // compare two frames with Arrays.equals.
        int[] rgb = new int[240 * 320];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        return rgb;
    }

    public void drawString(String s, int x, int y, int anchor) {
        // Strings pile up across paints until a new Screen is made, each followed by a newline, so
        // a contains check can match any frame drawn so far.
        text.append(s).append('\n');
        g.drawString(s, x, y, anchor);
    }

    /**
     * Clip and translate act on the image's Graphics, so clipping in paint code limits what
     * reaches the image.
     */
    public void clipRect(int x, int y, int w, int h) { g.clipRect(x, y, w, h); }
    public void setClip(int x, int y, int w, int h) { g.setClip(x, y, w, h); }
    public int getClipX() { return g.getClipX(); }
    public int getClipY() { return g.getClipY(); }
    public int getClipWidth() { return g.getClipWidth(); }
    public int getClipHeight() { return g.getClipHeight(); }
    public void translate(int x, int y) { g.translate(x, y); }
    public void setColor(int rgb) { g.setColor(rgb); }
    public int getColor() { return g.getColor(); }
    public void setFont(Font font) { g.setFont(font); }
    public Font getFont() { return g.getFont(); }
    public void fillRect(int x, int y, int w, int h) { g.fillRect(x, y, w, h); }
    public void drawRect(int x, int y, int w, int h) { g.drawRect(x, y, w, h); }
    public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
    public void drawArc(int x, int y, int w, int h, int a, int b) { g.drawArc(x, y, w, h, a, b); }
    public void drawImage(Image img, int x, int y, int anchor) { g.drawImage(img, x, y, anchor); }
    public void drawRegion(Image img, int sx, int sy, int w, int h, int t, int x, int y, int anchor) {
        g.drawRegion(img, sx, sy, w, h, t, x, y, anchor);
    }
}
