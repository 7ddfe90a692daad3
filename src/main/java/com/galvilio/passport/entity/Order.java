/*
 * Serializable holder of public fields with no behaviour of its own; callers read and write each
 * field directly, and Java's default serialization covers them all.
 */
package com.galvilio.passport.entity;

import java.io.Serializable;

public class Order implements Serializable {
    public int id;
    public String specId;
    public String specName;
    public String classify;
    /**
     * Nothing here keeps the combined size strings in step with the separate int sizes below, so
     * whoever fills this object sets both.
     */
    public String widthHeightMm;
    public String widthHeightPx;
    public int widthMm;
    public int heightMm;
    public int widthPx;
    public int heightPx;
    public int ppi;
    public int isPrint;
    public int fileSizeMax;
    public int fileSizeMin;
    public String colors;
    public int highColor;
    public int otherColor;
}
