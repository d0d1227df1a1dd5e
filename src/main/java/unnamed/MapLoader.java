/*
 * Parses a tile grid from a text resource of brace-enclosed, comma-separated numbers into a jagged
 * int array. loadTileGrid reads the resource through readResource, cuts the trailing characters,
 * splits rows and values with splitString and parses each value. The public tile id arrays are
 * lookup tables that the loader itself does not use.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class MapLoader {
	public int[] solidTiles = new int[] {0, 13, 30, 138, 126, 25, 37, 29, 38, 39, 31, 41, 64, 65, 110, 78};
	public int[] doorTiles = new int[] { 130, 141 };
	public int[] ladderTiles = new int[] { 114, 138, 126 };
	public int exitTile = 121;
	public int[] hazardTiles = new int[] {0, 29, 65, 126, 138, 30, 31, 64, 53, 41, 15, 16, 115, 116, 28, 139};
	public int[] keyTiles = new int[] {130, 141};
	public int[] coinTiles = new int[] { 114 };
	public int goalTile = 137;
	public int[] enemyTiles = new int[] { 0, 3, 4, 60, 72, 17, 18, 39, 73, 74, 84, 85, 86, 96, 28, 120 };
	public int[] spikeTiles = new int[] { 113 };
	public int[] waterTiles = new int[] { 60, 72 };
	public int startTile = 130;
	
	public final int[][] loadTileGrid(final String name) {
		
		String mapData = this.readResource(name);
		// The resource must end with three characters outside the last value, since they are
		// dropped before splitting. Example: after trimming, {{1,2},{3,4 splits into rows {{1,2
		// and {3,4. The value {{1 becomes 1 once its braces are turned into spaces and trimmed.
		mapData = mapData.substring(0, mapData.length() - 3);
		final String[] rows = splitString(mapData, "},");
        final int[][] tileGrid = new int[rows.length][];
        
        for (int i = 0; i < rows.length; ++i) {
            final String[] values = splitString(rows[i], ",");
            tileGrid[i] = new int[values.length];
            for (int j = 0; j < values.length; ++j) {
                final String valueStr = values[j];
                final String valueClean = valueStr.replace('{', ' ').trim();
                // Rows may differ in length, and a value that is not an integer throws
                // NumberFormatException.
                tileGrid[i][j] = Integer.parseInt(valueClean.trim());
            }
        }
        return tileGrid;
    }
    
    private String readResource(final String name) {
        // The leading slash makes the name relative to the root of the application's resources.
        final InputStream in = this.getClass().getResourceAsStream((new StringBuffer()).append("/").append(name).toString());
        final StringBuffer sb = new StringBuffer();
        final DataInputStream dis = new DataInputStream(in);
        try {
            int c;
            while ((c = dis.read()) != -1) {
                // Each byte becomes one char, so only single-byte text such as ASCII is read as
                // written.
                sb.append((char)c);
            }
            final String content = sb.toString();
            try {
                dis.close();
                in.close();
            }
            catch (IOException e) {
                System.out.println("not close file properly");
            }
            return content;
        }
        catch (IOException e2) {
            return null;
        }
    }
    
    private static String[] splitString(final String src, final String separator) {
    	String s = src;
        final Vector splitValues = new Vector();
        // Splits on every occurrence, left to right. n separators give n + 1 parts, and input with
        // no separator, including an empty string, gives one part.
        for (int index = s.indexOf(separator); index >= 0; index = s.indexOf(separator)) {
            splitValues.addElement(s.substring(0, index));
            s = s.substring(index + separator.length());
        }
        splitValues.addElement(s);
        final String[] a = new String[splitValues.size()];
        if (splitValues.size() > 0) {
            for (int j = 0; j < splitValues.size(); ++j) {
                a[j] = (String)splitValues.elementAt(j);
            }
        }
        return a;
    }
}
