/*
 * Fills a triangle with horizontal lines, one per row, using integer slopes. The row colour
 * alternates between two colours, giving a striped fill.
 */
package app;

import javax.microedition.lcdui.Graphics;

public class Trangle {
    public static void fillTriangle(Graphics g, int x0, int y0,
            int x1, int y1, int x2, int y2, int colour1, int colour2) {

        // Three compare-and-swap steps sort the vertices by y, swapping each x with its y.
        int temp;

        // swap coords so that y0 <= y1 <= y2
        if (y0 > y1) {
            temp = x0;
            x0 = x1;
            x1 = temp;
            temp = y0;
            y0 = y1;
            y1 = temp;
        }

        if (y1 > y2) {
            temp = x1;
            x1 = x2;
            x2 = temp;
            temp = y1;
            y1 = y2;
            y2 = temp;

        }

        if (y0 > y1) {
            temp = x0;
            x0 = x1;
            x1 = temp;
            temp = y0;
            y0 = y1;
            y1 = temp;
        }

        // edge slopes kept as numerator / denominator pairs
        int num01, den01;
        int num02, den02;
        int num12, den12;

        // A flat top edge (y0 == y1) gets denominator 1 so nothing divides by zero; its loop then
        // runs zero times.
        if (y1 - y0 > 0) {
            num01 = x1 - x0;
            den01 = y1 - y0;
        } else {
            num01 = x1 - x0;
            den01 = 1;
        }

        if (y2 - y0 > 0) {
            num02 = x2 - x0;
            den02 = y2 - y0;
        } else {
            num02 = 0;
            den02 = 1;
        }

        if (y2 - y1 > 0) {
            num12 = x2 - x1;
            den12 = y2 - y1;
        } else {
            num12 = 0;
            den12 = 1;
        }
        
        // The first loop covers the rows above the middle vertex and the second the rows below it,
        // so rows y0 up to but not including y2 are filled.
        int h1 = y1 - y0;
        int h2 = y2 - y1;

        // doubled values so that (2*num*y + den) / (2*den) rounds num*y/den
        int num01x2 = num01 * 2;
        // Example: num 3, den 4, y 1 gives (6 + 4) / 8 = 1, which is 0.75 rounded.
        int den01x2 = den01 * 2;
        int num02x2 = num02 * 2;
        int den02x2 = den02 * 2;
        int num12x2 = num12 * 2;
        int den12x2 = den12 * 2;

        int y;
        int left, right;

        // Picks which edge is the left bound. When x0 < x1, the long edge 0-2 is on the left and
        // the edges through vertex 1 are on the right. Otherwise the sides are swapped.
        if (x0 < x1) {
            for (y = 0; y < h1; ++y) {
                left = x0 + (num02x2 * y + den02) / den02x2;
                right = x0 + (num01x2 * y + den01) / den01x2;
                drawHorizontalLine(g, left, right, y + y0, colour1, colour2);
            }

            for (y = 0; y < h2; ++y) {
                // The long edge starts at the top vertex, so its offset counts from y0, while edge
                // 1-2 counts from y1.
                int yFromTop = h1 + y;
                left = x0 + (num02x2 * yFromTop + den02) / den02x2;
                right = x1 + (num12x2 * y + den12) / den12x2;
                drawHorizontalLine(g, left, right, y + y1, colour1, colour2);
            }

        } else {
            for (y = 0; y < h1; ++y) {
                left = x0 + (num01x2 * y + den01) / den01x2;
                right = x0 + (num02x2 * y + den02) / den02x2;
                drawHorizontalLine(g, left, right, y + y0, colour1, colour2);
            }

            for (y = 0; y < h2; ++y) {
                int yFromTop = h1 + y;
                left = x1 + (num12x2 * y + den12) / den12x2;
                right = x0 + (num02x2 * yFromTop + den02) / den02x2;
                drawHorizontalLine(g, left, right, y + y1, colour1, colour2);
            }
        }
    }

    protected static void drawHorizontalLine(Graphics graphics, int startX, int endX,
            int y, int colour1, int colour2) {
        // Odd rows use colour1 and even rows use colour2.
        if ((y & 1) == 1) {
            graphics.setColor(colour1);
        } else {
            graphics.setColor(colour2);
        }
        graphics.drawLine(startX, y, endX, y);
    }
}
