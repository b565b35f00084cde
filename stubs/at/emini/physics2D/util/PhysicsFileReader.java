// Stand-in for the at.emini.physics2D engine, which no registry serves: reads the stand-in's own
// plain-text world files.
//
// One body a line; blank lines and lines starting with # are skipped. Body ids follow file order
// from 0. Coordinates are the game's pixels, y down:
//   <shape id> static|dynamic <x> <y> <radius>       a circle centred on x, y
//   <shape id> static|dynamic <x1> <y1> ... <xn> <yn> a convex polygon by its corners in outline order
package at.emini.physics2D.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.StringTokenizer;
import java.util.Vector;

public class PhysicsFileReader {

    private final Vector rows = new Vector();

    /** Reads a world file from the class path; the path starts with /. */
    public PhysicsFileReader(String path) {
        InputStream in = PhysicsFileReader.class.getResourceAsStream(path);
        if (in == null) {
            throw new IllegalArgumentException("no world file " + path);
        }
        StringBuffer text = new StringBuffer();
        try {
            Reader reader = new InputStreamReader(in, "UTF-8");
            int c;
            while ((c = reader.read()) != -1) {
                text.append((char) c);
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read world file " + path + ": " + e);
        }
        StringTokenizer lines = new StringTokenizer(text.toString(), "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            if (line.length() > 0 && !line.startsWith("#")) {
                rows.addElement(parse(line));
            }
        }
    }

    /** One row: shape id, 1 when dynamic else 0, then the numbers of the line. */
    private static int[] parse(String line) {
        StringTokenizer words = new StringTokenizer(line);
        int[] row = new int[words.countTokens()];
        row[0] = Integer.parseInt(words.nextToken());
        row[1] = "dynamic".equals(words.nextToken()) ? 1 : 0;
        for (int i = 2; i < row.length; i++) {
            row[i] = Integer.parseInt(words.nextToken());
        }
        if (row.length != 5 && (row.length < 8 || row.length % 2 != 0)) {
            throw new IllegalArgumentException("bad world line: " + line);
        }
        return row;
    }

    public int[][] getRows() {
        int[][] result = new int[rows.size()][];
        rows.copyInto(result);
        return result;
    }
}
