// Stands in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a square cut
// into convex areas, each kept as a polygon {x0, y0, x1, y1, ...} in unit coordinates (0 to 1).
package com.xiaopo.flying.puzzle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PuzzleLayout {
    private final int theme;
    private final List<float[]> areas = new ArrayList<>();

    /**
     * Theme t of a piece count n lays the pieces out in lines holding lines(n).get(t / 2) pieces:
     * rows for even t, columns for odd t. With tilt above 0 every divider slants, in alternating
     * directions, by tilt times the spacing of its lines; tilt must stay below 0.5.
     */
    protected PuzzleLayout(int pieceCount, int theme, float tilt) {
        this.theme = theme;
        int[] counts = lines(pieceCount).get(theme / 2);
        float[] square = {0, 0, 1, 0, 1, 1, 0, 1};
        for (int i = 0; i < counts.length; i++) {
            float[] band = between(square, counts.length, i, tilt, 0, false);
            for (int j = 0; j < counts[i]; j++) {
                float[] cell = between(band, counts[i], j, tilt, i, true);
                if (theme % 2 == 1) {
                    for (int v = 0; v < cell.length; v += 2) {
                        float x = cell[v];
                        cell[v] = cell[v + 1];
                        cell[v + 1] = x;
                    }
                }
                areas.add(cell);
            }
        }
    }

    public int getAreaCount() {
        return areas.size();
    }

    public int getTheme() {
        return theme;
    }

    /** The polygon of area i in unit coordinates; multiply by the side to draw it. */
    public float[] getArea(int i) {
        return areas.get(i);
    }

    public static int getThemeCount(int pieceCount) {
        return 2 * lines(pieceCount).size();
    }

    // Pieces per line: all n in one line, n spread evenly over k lines (k up to the square root
    // of n, fewer than n), then one piece before or after the other n - 1.
    private static List<int[]> lines(int n) {
        List<int[]> list = new ArrayList<>();
        for (int k = 1; k < n && (k - 1) * (k - 1) < n; k++) {
            int[] counts = new int[k];
            for (int i = 0; i < k; i++) counts[i] = (n + i) / k;
            list.add(counts);
        }
        for (int[] counts : new int[][]{{1, n - 1}, {n - 1, 1}}) {
            boolean known = n < 3;
            for (int[] c : list) known |= Arrays.equals(c, counts);
            if (!known) list.add(counts);
        }
        return list;
    }

    // The part of poly between dividers i and i + 1 of the k - 1 dividers that split the square
    // evenly: lines of constant y (or x when across) before tilting.
    private static float[] between(float[] poly, int k, int i, float tilt, int phase, boolean across) {
        if (i > 0) poly = clip(poly, k, i, tilt, phase, across, 1);
        if (i < k - 1) poly = clip(poly, k, i + 1, tilt, phase, across, -1);
        return poly;
    }

    // Keeps the side (1 after, -1 before) of divider m of a convex polygon.
    private static float[] clip(float[] poly, int k, int m, float tilt, int phase, boolean across, int side) {
        float t = (m + phase) % 2 == 0 ? tilt / k : -tilt / k;
        float p = (float) m / k - t, slope = 2 * t;
        int n = poly.length / 2;
        float[] d = new float[n];
        for (int v = 0; v < n; v++) {
            float x = poly[2 * v], y = poly[2 * v + 1];
            d[v] = side * (across ? x - p - slope * y : y - p - slope * x);
        }
        float[] out = new float[2 * n + 2];
        int c = 0;
        for (int v = 0; v < n; v++) {
            int w = (v + 1) % n;
            if (d[v] >= 0) {
                out[c++] = poly[2 * v];
                out[c++] = poly[2 * v + 1];
            }
            if (d[v] > 0 && d[w] < 0 || d[v] < 0 && d[w] > 0) {
                float s = d[v] / (d[v] - d[w]);
                out[c++] = poly[2 * v] + s * (poly[2 * w] - poly[2 * v]);
                out[c++] = poly[2 * v + 1] + s * (poly[2 * w + 1] - poly[2 * v + 1]);
            }
        }
        return Arrays.copyOf(out, c);
    }
}
