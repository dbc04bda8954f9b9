package com.telvozo.pos.ticket;

/**
 * An ingredient removed from an ordered product. idProduct is -1 when it belongs to the line's own
 * product.
 */
public class ItemOrderInfo {

    private final int supplement;
    private final String nameSupplement;
    private final int idProduct;

    public ItemOrderInfo(int id, int idLine, int supplement, String nameSupplement, String nameProduct,
            String path, int idProduct) {
        this.supplement = supplement;
        this.nameSupplement = nameSupplement;
        this.idProduct = idProduct;
    }

    public int getSupplement() {
        return supplement;
    }

    public String getNameSupplement() {
        return nameSupplement;
    }

    public int getIdProduct() {
        return idProduct;
    }
}
