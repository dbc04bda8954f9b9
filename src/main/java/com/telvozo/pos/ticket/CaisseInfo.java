package com.telvozo.pos.ticket;

/**
 * A cash session of the register, open until it gets an end date.
 */
public class CaisseInfo {

    private final int id;
    private final boolean ouverte;

    public CaisseInfo(int id, boolean ouverte) {
        this.id = id;
        this.ouverte = ouverte;
    }

    public int getId() {
        return id;
    }

    public boolean isOuverte() {
        return ouverte;
    }
}
