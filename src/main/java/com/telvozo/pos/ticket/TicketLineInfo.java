/*
 * Holds one ticket line: the product, a quantity and a unit price that already includes tax and
 * extras, the picked options, the removed ingredients, the tax rate, a discount and a next flag.
 * The line total is price times quantity, computed on each call. The untaxed and tax amounts are
 * the only fields that can change, and they stay zero until a caller sets them.
 */
package com.telvozo.pos.ticket;

import com.telvozo.format.Formats;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A line of a ticket: a product at a unit price (tax and extras included) times a quantity, with
 * the options picked and the ingredients removed.
 */
public class TicketLineInfo {

    private final ProductInfoExt product;
    private final double multiply;
    private final double price;
    private final List<ItemOrderInfo> listIngredients;
    private final List<OptionItemOrder> listSupplements;
    /**
     * A fraction such as 0.10, passed in separately from the product's tax category.
     */
    private final double taxRate;
    private final double discount;
    private final boolean next;
    /**
     * Filled by whoever splits the tax-included total. For 9.90 at 0.10 that gives 9.00 untaxed
     * and 0.90 tax.
     */
    private double htAmount;
    private double taxAmount;

    public TicketLineInfo(ProductInfoExt product, double multiply, double price, TaxInfo tax,
            List<ItemOrderInfo> listIngredients, List<OptionItemOrder> listSupplements, boolean menu,
            double taxRate, List<ProductTicket> listProducts, String note, double discount, String discountName,
            boolean next, String nextName) {
        this.product = product;
        this.multiply = multiply;
        this.price = price;
        this.listIngredients = listIngredients;
        this.listSupplements = listSupplements;
        this.taxRate = taxRate;
        this.discount = discount;
        this.next = next;
    }

    public ProductInfoExt getProduct() {
        return product;
    }

    public String getNameProduct() {
        return product.getName();
    }

    public double getMultiply() {
        return multiply;
    }

    public double getPrice() {
        return price;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getDiscount() {
        return discount;
    }

    public boolean isNext() {
        return next;
    }

    public List<ItemOrderInfo> getListIngredients() {
        return listIngredients;
    }

    public List<OptionItemOrder> getListSupplements() {
        return listSupplements;
    }

    public double getHtAmount() {
        return htAmount;
    }

    public void setHtAmount(double htAmount) {
        this.htAmount = htAmount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * Example: quantity 2 at 9.90 gives 19.80.
     */
    public double getTotal() {
        return price * multiply;
    }

    /**
     * Prints at most two decimals and no trailing zeros: 1.0 prints as 1 and 1.5 as 1.5.
     */
    public String printMultiply() {
        return new DecimalFormat("0.##").format(multiply);
    }

    /**
     * Prints the line total, not the unit price.
     */
    public String printPrice() {
        return Formats.CURRENCY.formatValue(getTotal());
    }
}
