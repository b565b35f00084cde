// Stand-in for the at.emini.physics2D engine, which no registry serves: fixed-point helpers.
package at.emini.physics2D.util;

public class FXUtil {

    public static final int FX_SHIFT = 12;
    public static final int ONE_FX = 1 << FX_SHIFT;
}
