package com.telvozo.pos.ticket;

/**
 * An option group of a product; its items are picked on a page of their own.
 */
public class SupplementProduct {

    private final int iD;
    private final String name;
    private final boolean isBold;

    public SupplementProduct(int iD, String name, boolean isBold) {
        this.iD = iD;
        this.name = name;
        this.isBold = isBold;
    }

    public int getiD() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public boolean getIsBold() {
        return isBold;
    }
}
