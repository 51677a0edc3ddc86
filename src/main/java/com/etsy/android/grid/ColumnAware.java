package com.etsy.android.grid;

/**
 * Interface for items aware of their column location.
 */
public interface ColumnAware {

    /**
     * Receives the column index the item was placed in.
     */
    public void onColumn(int column);
}
