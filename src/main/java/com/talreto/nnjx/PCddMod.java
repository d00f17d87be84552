/*
 * Holds either a PC egg draw or a service link; each use leaves the other fields at null or 0. It
 * is Serializable because lists of it are passed as the "PCddMod" fragment argument read by
 * LSJGFrament and CqQtFwFrament.
 */
package com.talreto.nnjx;

import java.io.Serializable;

/**
 * A PC egg draw (issue, time in seconds, three numbers, predicted sum) or a titled service link.
 */
public class PCddMod implements Serializable {
    /**
     * title and url serve only the service-link use.
     */
    private String title;
    private String url;
    private String qihao;
    /**
     * Seconds as text; TimeUntils.formatData takes the seconds as a long, so this needs parsing
     * first.
     */
    private String riqi;
    private int number1;
    private int number2;
    private int number3;
    /**
     * An int, so 0 when no prediction was set.
     */
    private int yucenumber;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQihao() {
        return qihao;
    }

    public void setQihao(String qihao) {
        this.qihao = qihao;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public int getNumber1() {
        return number1;
    }

    public void setNumber1(int number1) {
        this.number1 = number1;
    }

    public int getNumber2() {
        return number2;
    }

    public void setNumber2(int number2) {
        this.number2 = number2;
    }

    public int getNumber3() {
        return number3;
    }

    public void setNumber3(int number3) {
        this.number3 = number3;
    }

    public int getYucenumber() {
        return yucenumber;
    }

    public void setYucenumber(int yucenumber) {
        this.yucenumber = yucenumber;
    }
}
