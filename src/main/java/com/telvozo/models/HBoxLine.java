package com.telvozo.models;

import com.telvozo.pos.ticket.TicketLineInfo;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * A row of an order summary: a name, a quantity and a price, each of them possibly empty.
 */
public class HBoxLine extends HBox {

    public HBoxLine(TicketLineInfo line) {
        this(line.getNameProduct(), "X" + line.printMultiply(), line.printPrice());
    }

    public HBoxLine(String name, String price) {
        this(name, "", price);
    }

    public HBoxLine(String name) {
        this(name, "", "");
    }

    private HBoxLine(String name, String quantity, String price) {
        super(20);
        Label labelName = new Label(name);
        labelName.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(labelName, Priority.ALWAYS);
        getChildren().addAll(labelName, new Label(quantity), new Label(price));
        getStyleClass().add("text-size");
    }
}
