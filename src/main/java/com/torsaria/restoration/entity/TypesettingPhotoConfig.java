/*
 * Lays out copies of one ID photo on a 6-inch sheet of 152 by 102 units and turns the layout into
 * pixel values for a canvas of the given width and height. calc sets a scale from the width and
 * counts how many photos, each with padding, fit across and down. If none fit upright, it turns
 * each photo a quarter turn. It then scales the printing size to pixels and centres the grid,
 * storing everything in a fresh config that the caller reads through the getters.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TypesettingPhotoConfig {

    /**
     * 6寸相纸宽 152mm
     *
     */
    private static final int PAPER_SIX_WIDTH = 152;

    private static final int PAPER_SIX_HEIGHT = 102;

    /**
     * Gap added after each photo when counting how many fit.
     */
    private static final int PADDING = 8;

    /**
     * Holds calc; the static calc above delegates to it so Java callers can call it on the class.
     */
    public static final Companion Companion = new Companion(null);
    private int columns;
    private float scale;
    private int startX;
    private int startY;
    private int rows;
    private int drawWidth;
    private int drawHeight;
    private boolean needRotate;

    public final int getColumns() {
        return this.columns;
    }

    public final float getScale() {
        return this.scale;
    }

    public final int getStartX() {
        return this.startX;
    }

    public final int getStartY() {
        return this.startY;
    }

    public final int getRows() {
        return this.rows;
    }

    public final void setColumns(int columns) {
        this.columns = columns;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setStartX(int startX) {
        this.startX = startX;
    }

    public final void setStartY(int startY) {
        this.startY = startY;
    }

    public final void setRows(int rows) {
        this.rows = rows;
    }


    public final int getDrawWidth() {
        return this.drawWidth;
    }

    public final void setDrawWidth(int drawWidth) {
        this.drawWidth = drawWidth;
    }

    public final int getDrawHeight() {
        return this.drawHeight;
    }

    public final void setDrawHeight(int drawHeight) {
        this.drawHeight = drawHeight;
    }

    public final boolean getNeedRotate() {
        return this.needRotate;
    }

    public final void setNeedRotate(boolean needRotate) {
        this.needRotate = needRotate;
    }

    @JvmStatic
    public static final TypesettingPhotoConfig calc(@NotNull IdPhoto idPhoto, int width, int height) {
        return Companion.calc(idPhoto, width, height);
    }

    public static final class Companion {

        @JvmStatic
        @NotNull
        public final TypesettingPhotoConfig calc(@NotNull IdPhoto idPhoto, int width, int height) {
            Intrinsics.checkNotNullParameter(idPhoto, "idPhoto");
            TypesettingPhotoConfig config = new TypesettingPhotoConfig();

            // Pixels per paper unit; for example, a width of 1520 gives 10.0.
            float scale = width * 1.0F / TypesettingPhotoConfig.PAPER_SIX_WIDTH;
            config.setScale(scale);
            // Integer division floors, so a printing width of 25 gives 152 / 33 = 4 columns. The
            // rotated counts swap which photo side meets which paper edge.
            int columns = TypesettingPhotoConfig.PAPER_SIX_WIDTH / (idPhoto.getPrintingWidth() + TypesettingPhotoConfig.PADDING);
            int rows = TypesettingPhotoConfig.PAPER_SIX_HEIGHT / (idPhoto.getPrintingHeight() + TypesettingPhotoConfig.PADDING);
            int rotatedRows = TypesettingPhotoConfig.PAPER_SIX_HEIGHT / (idPhoto.getPrintingWidth() + TypesettingPhotoConfig.PADDING);
            int rotatedColumns = TypesettingPhotoConfig.PAPER_SIX_WIDTH / (idPhoto.getPrintingHeight() + TypesettingPhotoConfig.PADDING);
            // Upright only when at least one photo fits each way. Otherwise the rotated counts are
            // used as they are, even when they are 0.
            if (columns >= 1 && rows >= 1) {
                config.setColumns(columns);
                config.setRows(rows);

            } else {
                // 不能正放时旋转排版
                config.setNeedRotate(true);
                config.setColumns(rotatedColumns);
                config.setRows(rotatedRows);

            }

            // Draw size always comes from the unrotated printing size, even when needRotate is
            // set; a turned photo then takes drawHeight across and drawWidth down.
            config.setDrawWidth((int)(idPhoto.getPrintingWidth() * scale));
            config.setDrawHeight((int)(idPhoto.getPrintingHeight() * scale));
            // Centres the grid by halving the width left after the photos and the gaps between
            // them. For example, width 1520, drawWidth 250 and 4 columns give (1520 - 1000 - 24) /
            // 2 = 248.
            config.setStartX((width - (config.getNeedRotate() ? config.getDrawHeight() : config.getDrawWidth()) * config.getColumns() - (config.getColumns() - 1) * TypesettingPhotoConfig.PADDING) / 2);
            config.setStartY((height - (config.getNeedRotate() ? config.getDrawWidth() : config.getDrawHeight()) * config.getRows() - (config.getRows() - 1) * TypesettingPhotoConfig.PADDING) / 2);

            return config;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
