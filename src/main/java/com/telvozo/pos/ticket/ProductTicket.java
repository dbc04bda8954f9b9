package com.telvozo.pos.ticket;

/**
 * A product of a menu line; the kiosk hands each line an empty list of them.
 */
public class ProductTicket {
}
