/*
 * Checks TypesettingPhotoConfig.calc for an IdPhoto sized in millimetres on a 1520 x 1020 sheet.
 * It asserts the grid of columns and rows, the scale, the drawn size and the start offsets, and
 * whether the photo is turned when it does not fit upright.
 */
package com.torsaria.restoration.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 27: how many ID photos fit on 6-inch paper, and where the grid starts. */
public class TypesettingPhotoConfigTest {
    /**
     * Only the printing width and height are set, because those are the inputs these tests vary.
     */
    private static IdPhoto photo(int widthMm, int heightMm) {
        IdPhoto photo = new IdPhoto();
        photo.setPrintingWidth(widthMm);
        photo.setPrintingHeight(heightMm);
        return photo;
    }

    @Test
    public void uprightGridIsCentredOnThePaper() {
        TypesettingPhotoConfig config = TypesettingPhotoConfig.calc(photo(25, 35), 1520, 1020);
        assertFalse(config.getNeedRotate());
        assertEquals(4, config.getColumns());
        assertEquals(2, config.getRows());
        // At a scale of 10 per millimetre, 25 x 35 mm is drawn at 250 x 350, the sizes asserted
        // next.
        assertEquals(10f, config.getScale(), 0f);
        assertEquals(250, config.getDrawWidth());
        assertEquals(350, config.getDrawHeight());
        assertEquals(248, config.getStartX());
        assertEquals(156, config.getStartY());
    }

    @Test
    public void photoTooTallForThePaperIsTurned() {
        TypesettingPhotoConfig config = TypesettingPhotoConfig.calc(photo(60, 100), 1520, 1020);
        // The 60 x 100 mm photo is turned, one fits, and its drawn width of 600 matches 60 mm at
        // the same 10 per millimetre.
        assertTrue(config.getNeedRotate());
        assertEquals(1, config.getColumns());
        assertEquals(1, config.getRows());
        assertEquals(600, config.getDrawWidth());
    }
}
