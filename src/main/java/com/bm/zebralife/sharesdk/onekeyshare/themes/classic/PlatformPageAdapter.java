/*
 * Splits the shared list into fixed-width rows, reading the list afresh on every call.
 */
package com.bm.zebralife.sharesdk.onekeyshare.themes.classic;

import java.util.ArrayList;

/**
 * Lays the platforms of a {@link PlatformPage} out in rows of a fixed number of cells.
 */
public class PlatformPageAdapter {

    protected final PlatformPage page;
    protected final ArrayList<Object> shareData;
    private final int columns;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> shareData, int columns) {
        this.page = page;
        this.shareData = shareData;
        this.columns = columns;
    }

    public int getRowCount() {
        // Ceiling division, so columns must be positive: 10 items in 4 columns give (10 + 3) / 4 =
        // 3 rows.
        return (shareData.size() + columns - 1) / columns;
    }

    /**
     * The items of one row (the last row may be shorter).
     */
    public ArrayList<Object> getRow(int row) {
        // Valid rows run from 0 to getRowCount() - 1; with 10 items in 4 columns, row 2 copies
        // items 8 and 9 into a list of its own.
        int end = Math.min(shareData.size(), (row + 1) * columns);
        return new ArrayList<>(shareData.subList(row * columns, end));
    }
}
