package com.brirorio.dailyindianews.allindia.Interface;

/**
 * Row events of the favourites and news lists, reported by adapter position.
 */
public interface FavouriteListener {
    void onItemClick(int position);

    /**
     * Asks the listener to drop the row at this position from the favourites.
     */
    void onFavouriteRemoveClick(int position);
}
