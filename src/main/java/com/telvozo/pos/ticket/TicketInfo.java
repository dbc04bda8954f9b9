/*
 * Collects an order's header fields through setters and its lines in a list that grows through
 * addLine. printTotal sums each line's price times quantity and formats the sum as currency. The
 * header fields stay null or zero until a caller sets them. getLines hands out the live list, so
 * lines added through it also count in the total.
 */
package com.telvozo.pos.ticket;

import com.telvozo.format.Formats;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An order: its type, payment mode, order number, cash session, date and lines.
 */
public class TicketInfo {

    private String type;
    private String modePayment;
    private int numero_order;
    private int activeCash;
    private Date date;
    private final List<TicketLineInfo> lines = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModePayment() {
        return modePayment;
    }

    public void setModePayment(String modePayment) {
        this.modePayment = modePayment;
    }

    public int getNumero_order() {
        return numero_order;
    }

    public void setNumero_order(int numero_order) {
        this.numero_order = numero_order;
    }

    public int getActiveCash() {
        return activeCash;
    }

    public void setActiveCash(int activeCash) {
        this.activeCash = activeCash;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<TicketLineInfo> getLines() {
        return lines;
    }

    public void addLine(TicketLineInfo line) {
        lines.add(line);
    }

    /**
     * With no lines the sum stays 0 and still formats. Example: lines of 9.90 × 1 and 2.20 × 1 sum
     * to 12.10 before formatting.
     */
    public String printTotal() {
        double total = 0;
        for (TicketLineInfo line : lines) {
            total += line.getTotal();
        }
        return Formats.CURRENCY.formatValue(total);
    }
}
