package com.telvozo.pos.ticket;

/**
 * A tax, its rate a fraction (0.10 for 10%).
 */
public class TaxInfo {

    private final double rate;

    public TaxInfo(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }
}
