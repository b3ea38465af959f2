/*
 * A plain holder for a news row's heading, text, date, image strings and view type. equals and
 * hashCode both use all five fields, so two items match only when every field matches. A new field
 * must be added to both methods together.
 */
package com.brirorio.dailyindianews.allindia.model;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One row of the news list: viewType 1 is an ad row, 2 a news item. Favourites are stored as JSON
 * and compared after reading back, so equality goes by value.
 */
public class ListViewItem {
    private String heading;
    private String news_data;
    private String date;
    /**
     * Starts empty, not null, so a new item has no images; setImageList can still replace it with
     * any list.
     */
    private ArrayList<String> imageList = new ArrayList<String>();
    private int viewType;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getNews_data() {
        return news_data;
    }

    public void setNews_data(String news_data) {
        this.news_data = news_data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListViewItem)) return false;
        ListViewItem other = (ListViewItem) o;
        // Objects.equals treats two nulls as equal, so items with missing fields can still match;
        // image lists are compared entry by entry, in order.
        return viewType == other.viewType && Objects.equals(heading, other.heading)
                && Objects.equals(news_data, other.news_data) && Objects.equals(date, other.date)
                && Objects.equals(imageList, other.imageList);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal items always give equal hash
        // codes.
        return Objects.hash(heading, news_data, date, imageList, viewType);
    }
}
