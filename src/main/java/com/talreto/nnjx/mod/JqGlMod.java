/*
 * Plain serializable bean for one article entry, so it can be passed in an Intent extra. imgid is
 * a drawable resource id, and htmlurl is the page address to load.
 */
package com.talreto.nnjx.mod;

import java.io.Serializable;

/**
 * A strategy article: its lottery, title, page address and icon (a drawable id).
 */
public class JqGlMod implements Serializable {
    private String cpname;
    private String title;
    private String htmlurl;
    private int imgid;

    public String getCpname() {
        return cpname;
    }

    public void setCpname(String cpname) {
        this.cpname = cpname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }
}
