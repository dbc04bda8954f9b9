/*
 * Wraps an option picked for an ordered product: it adds a quantity, a bold flag and an extra
 * price to the removed-ingredient record. A picked option can then travel on a ticket line next to
 * the removed ingredients.
 */
package com.telvozo.pos.ticket;

/**
 * An option item picked for an ordered product, with its extra price.
 */
public class OptionItemOrder extends ItemOrderInfo {

    private final int quantity;
    private final boolean isBold;
    /**
     * Boxed, so the double passed to the constructor is autoboxed when it is assigned.
     */
    private final Double price;

    public OptionItemOrder(int id, int idLine, int supplement, String nameSupplement, String nameProduct,
            String path, int quantity, boolean isBold, double price, int idProduct, int step) {
        super(id, idLine, supplement, nameSupplement, nameProduct, path, idProduct);
        this.quantity = quantity;
        this.isBold = isBold;
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isBold() {
        return isBold;
    }

    public Double getPrice() {
        return price;
    }
}
