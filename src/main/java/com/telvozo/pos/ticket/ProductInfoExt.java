/*
 * Holds one catalogue product as values that cannot change, read through getters: id, name, sell
 * price with tax included, tax category, image file name and whether it is a menu. Ticket lines
 * keep a reference to it and read its name from it.
 */
package com.telvozo.pos.ticket;

/**
 * A product of the catalogue. The sell price includes its tax.
 */
public class ProductInfoExt {

    private final int id;
    private final String name;
    private final double priceSell;
    /**
     * An id to match against a tax category, not the rate itself; ticket lines carry their rate
     * separately.
     */
    private final int taxCategoryID;
    private final String path;
    private final boolean menu;

    public ProductInfoExt(int id, String name, double priceSell, int taxCategoryID, String path, boolean menu) {
        this.id = id;
        this.name = name;
        this.priceSell = priceSell;
        this.taxCategoryID = taxCategoryID;
        this.path = path;
        this.menu = menu;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPriceSell() {
        return priceSell;
    }

    public int getTaxCategoryID() {
        return taxCategoryID;
    }

    public String getPath() {
        return path;
    }

    public boolean isMenu() {
        return menu;
    }
}
