// Stand-in for the at.emini.physics2D engine, which no registry serves. The stand-in's world files
// describe bodies only, so a world's landscape has no segments.
package at.emini.physics2D;

import at.emini.physics2D.util.FXVector;

public class Landscape {

    private final FXVector[] starts = new FXVector[0];
    private final FXVector[] ends = new FXVector[0];

    public int segmentCount() {
        return starts.length;
    }

    public FXVector startPoint(int i) {
        return starts[i];
    }

    public FXVector endPoint(int i) {
        return ends[i];
    }
}
