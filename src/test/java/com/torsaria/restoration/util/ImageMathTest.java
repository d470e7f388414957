package com.torsaria.restoration.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The angle of a line from its first point, clockwise from straight up. */
public class ImageMathTest {
    @Test
    public void angleOfALineThatStartsAtXZero() {
        // From (0, 0) to (1, -1) is one right and one up on screen, where y grows downward, so 45
        // degrees clockwise from up.
        assertEquals(45f, ImageMath.calculateAngle(0, 0, 1, -1), 0.01f);
    }
}
