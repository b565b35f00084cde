/*
 * Holds screen sizes, key codes, texts and a font measurement helper shared across the game. The
 * canvas sizes and isTouch are mutable statics, so other code can replace the 240 by 320 defaults
 * at runtime. The key codes and texts are final.
 */
package app;

import javax.microedition.lcdui.Font;

public class Constants {

    public static int CANVAS_WIDTH = 240;
    public static int CANVAS_HEIGHT = 320;
    public static boolean isTouch = false;
    public static int CANVAS_WIDTH_orn = 240;
    public static int CANVAS_HEIGHT_orn = 320;

    /**
     * The negative values are device key codes for the navigation, select, soft and clear keys.
     */
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    /**
     * The digit, star and hash codes equal the character codes of '0' to '9', '*' and '#'.
     */
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int Q_ZERO_KEY = 109,
            Q_ONE_KEY = 114,
            Q_TWO_KEY = 116,
            Q_THREE_KEY = 121,
            Q_FOUR_KEY = 102,
            Q_FIVE_KEY = 103,
            Q_SIX_KEY = 104,
            Q_SEVEN_KEY = 118,
            Q_EIGHT_KEY = 98,
            Q_NINE_KEY = 110;
    public static final int ASTERIC_KEY = 42;
    public static final int HASH_KEY = 35;
    public static final int CLEAR_KEY = -8;
    public static final String ApplicationName = "Country Flags";

    public static final int[] CHARACTER_POSITION_ARRAY = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
    public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    public static final String help = "Tap the obstacle to move the ball and try to reach the ball to destination to complete the level";
    public static final String disclamer = "This game is developed purely for fun by Example Studio.";
    public static String privacy_Policy_URL = "http://studio.example/privacypolicy.html";

    /**
     * Measures with the default font, so text drawn in any other font may have a different width.
     */
    public static int getStringWidth(String str) { // Returns string width in pixels specific to the font
        return Font.getDefaultFont().stringWidth(str);
    }
}
