/*
 * Holds one lottery's display and lookup data; being Serializable it travels as an Intent extra,
 * as SignKjListActivity reads it under "CpTypeMod" and passes its name and caipiaoid on.
 */
package com.talreto.nnjx;

import java.io.Serializable;

/**
 * One lottery: its name, caipiaoid, draw key, results page and image (a drawable id).
 */
public class CpTypeMod implements Serializable {
    private String name;
    private String caipiaoid;
    private String kjsysj;
    private String resutlurl;
    /**
     * Holds a drawable resource id as an int, not a URI string.
     */
    private int imgUri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCaipiaoid() {
        return caipiaoid;
    }

    public void setCaipiaoid(String caipiaoid) {
        this.caipiaoid = caipiaoid;
    }

    public void setKjsysj(String kjsysj) {
        this.kjsysj = kjsysj;
    }

    public String getResutlurl() {
        return resutlurl;
    }

    public void setResutlurl(String resutlurl) {
        this.resutlurl = resutlurl;
    }

    public int getImgUri() {
        return imgUri;
    }

    public void setImgUri(int imgUri) {
        this.imgUri = imgUri;
    }
}
