package com.telvozo.pos.ticket;

/**
 * An item of an option group, or an ingredient of a product (no price, no image).
 */
public class SupplementItemInfo {

    private final int id;
    private final String name;
    private final double price;
    private final String path;

    public SupplementItemInfo(int id, String name, double price, String path) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.path = path;
    }

    public int getID() {
        return id;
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
