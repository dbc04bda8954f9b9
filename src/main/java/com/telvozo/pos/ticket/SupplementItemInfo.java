package com.telvozo.pos.ticket;

/**
 * An item of an option group, or an ingredient of a product (no price, no image).
 */
public class SupplementItemInfo {

    private final int iD;
    private final String name;
    private final double price;
    private final String path;

    public SupplementItemInfo(int iD, String name, double price, String path) {
        this.iD = iD;
        this.name = name;
        this.price = price;
        this.path = path;
    }

    public int getiD() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getPath() {
        return path;
    }
}
