// Stand-in for the at.emini.physics2D engine, which no registry serves: a vector of fixed-point
// values with FXUtil.FX_SHIFT fraction bits.
package at.emini.physics2D.util;

public class FXVector {

    public int xFX;
    public int yFX;

    public FXVector(int xFX, int yFX) {
        this.xFX = xFX;
        this.yFX = yFX;
    }

    /** A vector from whole units. */
    public static FXVector newVector(int x, int y) {
        return new FXVector(x << FXUtil.FX_SHIFT, y << FXUtil.FX_SHIFT);
    }

    public int xAsInt() {
        return xFX >> FXUtil.FX_SHIFT;
    }

    public int yAsInt() {
        return yFX >> FXUtil.FX_SHIFT;
    }
}
