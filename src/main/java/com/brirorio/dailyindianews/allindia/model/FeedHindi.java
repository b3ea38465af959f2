package com.brirorio.dailyindianews.allindia.model;

/**
 * A named RSS feed of the chosen news language; PreferenceHelper stores the list as JSON.
 */
public class FeedHindi {
    private String name;
    /**
     * Address of the feed; the name is what the drawer lists.
     */
    private String feed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }
}
