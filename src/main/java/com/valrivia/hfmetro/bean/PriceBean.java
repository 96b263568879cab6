package com.valrivia.hfmetro.bean;

/**
 * Ticket price answer (ticketPrice/query), in fen.
 */
public class PriceBean {
    private int price;
    private int totalPrice;

    public int getPrice() {
        return price;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
