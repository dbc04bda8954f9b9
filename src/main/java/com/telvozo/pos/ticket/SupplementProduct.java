package com.telvozo.pos.ticket;

/**
 * An option group of a product; its items are picked on a page of their own.
 */
public class SupplementProduct {

    private final int id;
    private final String name;
    private final boolean isBold;

    public SupplementProduct(int id, String name, boolean isBold) {
        this.id = id;
        this.name = name;
        this.isBold = isBold;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getIsBold() {
        return isBold;
    }
}
