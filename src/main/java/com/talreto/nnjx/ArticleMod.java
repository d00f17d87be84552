/*
 * Carries one article's fields as strings; Gson sets the private fields by reflection, so only
 * getters exist and the JSON keys must match these field names.
 */
package com.talreto.nnjx;

import java.io.Serializable;

/**
 * One news feed article, filled by Gson from an entry of "dataList".
 */
public class ArticleMod implements Serializable {
    private String title;
    private String summary;
    private String publishDate;
    private String logoFile;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getLogoFile() {
        return logoFile;
    }

    public String getUrl() {
        return url;
    }
}
