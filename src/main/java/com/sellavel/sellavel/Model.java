/*
 * Holds one story's five strings, set once by the constructor and only read afterwards.
 */
package com.sellavel.sellavel;

// One news story, as read from assets/news.json.
public class Model {
    /**
     * Each field holds the value of the news.json key with the same name; none is checked for null
     * or emptiness.
     */
    private String ttl, desc, img, src, lnk;

    public Model(String ttl, String desc, String img, String src, String lnk) {
        this.ttl = ttl;
        this.desc = desc;
        this.img = img;
        this.src = src;
        this.lnk = lnk;
    }

    public String getTtl() {
        return ttl;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getSrc() {
        return src;
    }

    public String getLnk() {
        return lnk;
    }
}
