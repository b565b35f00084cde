/*
 * Word-wraps a string into lines that fit the box width, and paints a window of those lines
 * starting at a scroll offset. Both setText and setWidthHeight rebuild the line list, so wrapping
 * uses whatever width is set at that moment; setText also puts the scroll back to the top. paint
 * fills the box white, outlines it and draws the lines inside a clip, then restores the caller's
 * clip.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A white text box that wraps its text to its width and scrolls one line at a time.
 */
public class ScrollableTextFieldExt {

    private Font font = Font.getDefaultFont();
    private int x, y, width, height;
    private String text = "";
    private Vector lines = new Vector();
    private int firstLine = 0;

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
        wrap();
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setText(String text) {
        this.text = text;
        firstLine = 0;
        wrap();
    }

    /**
     * Splits on single spaces and adds words to the current line until the joined text is wider
     * than width less 4 pixels, a 2 px margin each side. A word wider than the box still gets a
     * line of its own, because an empty line takes any word. Two spaces in a row give an empty
     * word.
     */
    private void wrap() {
        lines.removeAllElements();
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && font.stringWidth(joined) > width - 4) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            start = end + 1;
        }
        if (line.length() > 0) {
            lines.addElement(line);
        }
    }

    /** Draws the box and the lines that fit, from the first line shown, in the caller's colour. */
    public void paint(Graphics g) {
        int colour = g.getColor();
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        g.setColor(0xffffff);
        g.fillRect(x, y, width, height);
        g.setColor(colour);
        g.drawRect(x, y, width, height);
        g.clipRect(x, y, width, height);
        g.setFont(font);
        // Stops after the last line or once a line's top reaches the box bottom, so the last line
        // drawn may be cut off by the clip.
        for (int i = firstLine, lineY = y + 2; i < lines.size() && lineY < y + height; i++) {
            g.drawString((String) lines.elementAt(i), x + 2, lineY, Graphics.TOP | Graphics.LEFT);
            lineY += font.getHeight();
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    public void scrollUp() {
        if (firstLine > 0) {
            firstLine--;
        }
    }

    public void scrollDown() {
        // The last line may become the top one, leaving a single line shown.
        if (firstLine < lines.size() - 1) {
            firstLine++;
        }
    }
}
