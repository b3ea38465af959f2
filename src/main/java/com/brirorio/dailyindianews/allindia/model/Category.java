package com.brirorio.dailyindianews.allindia.model;

/**
 * One named row of a list: a language, newspaper or live channel, with its link in c_channelid.
 */
public class Category {
    private String c_name;
    /**
     * Holds the link a row opens; ActivityLive parses it as a URI.
     */
    private String c_channelid;

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_channelid() {
        return c_channelid;
    }

    public void setC_channelid(String c_channelid) {
        this.c_channelid = c_channelid;
    }
}
