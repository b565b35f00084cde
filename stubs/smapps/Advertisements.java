// Stand-in for the ad SDK's banner and full-screen ads: the ad SDK is not served, so it takes no
// room, draws nothing and has no ad to act on.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static int skipAddCode = 0;
    private static Advertisements instance;

    private Advertisements() {
    }

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listner, String adsOn) {
        if (instance == null) {
            instance = new Advertisements();
        }
        return instance;
    }

    public static void setIsTouchSupport(boolean touch) {
    }

    public void setAdvertisementsListner(AdvertisementsListner listner) {
    }

    public int getTopAddHeight() {
        return 0;
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public void setShowBottomAdd(boolean show) {
    }

    /** No full-screen ad is drawn, so the callers go straight on. */
    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void keyPressed(int key) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void selectAdds(boolean top, boolean bottom) {
    }
}
