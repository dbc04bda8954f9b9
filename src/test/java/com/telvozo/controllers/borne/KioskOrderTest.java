/*
 * Runs a full kiosk order against the real screens and database. The order is dine-in, with a
 * burger that has one ingredient removed and a paid option, plus a drink, paid by card. The test
 * then checks the rows of the waiting ticket. Every step goes through the same button lookups as a
 * user's tap, and the checks read both the screen labels and the saved tables.
 */
package com.telvozo.controllers.borne;

import static com.telvozo.TestSupport.click;
import static com.telvozo.TestSupport.fx;
import static com.telvozo.TestSupport.node;
import static com.telvozo.TestSupport.props;
import static com.telvozo.TestSupport.resetDatabase;
import static com.telvozo.TestSupport.rows;
import static com.telvozo.TestSupport.startApp;
import static com.telvozo.TestSupport.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.telvozo.components.CatalogCatagory;
import com.telvozo.format.Formats;
import com.telvozo.models.HBoxLine;
import com.telvozo.pos.forms.AppProperties;
import com.telvozo.pos.forms.JRootApp;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.Label;
import javafx.scene.control.ListView;

import org.junit.jupiter.api.Test;

class KioskOrderTest {

    /**
     * Fires the button of the category at the given index, after checking that the list holds
     * exactly two entries.
     */
    @SuppressWarnings("unchecked")
    private static void chooseCategory(JRootApp app, int index) throws Exception {
        ListView<CatalogCatagory> categories = (ListView<CatalogCatagory>) node(app, "listCategories");
        assertEquals(2, categories.getItems().size());
        fx(() -> {
            categories.getItems().get(index).getButton().fire();
            return null;
        });
    }

    @Test
    void orderGoesFromTheWelcomeScreenToAWaitingTicket() throws Exception {
        // Prices include a 10% tax. Sodas sits under Boissons, so only two categories are at the
        // root. The Borne user's PIN is set to match the borne.pin property.
        resetDatabase("INSERT INTO taxes (taxcategory, rate) VALUES (1, 0.10)",
                "INSERT INTO categories (id, name, parentid) VALUES (1, 'Burgers', NULL), (2, 'Boissons', NULL), (3, 'Sodas', 2)",
                "INSERT INTO products (id, name, category, pricesell, taxcategory) VALUES (1, 'Cheeseburger', 1, 8.80, 1), (2, 'Coca', 2, 2.20, 1)",
                "INSERT INTO ingredients (id, product, name) VALUES (1, 1, 'Oignons'), (2, 1, 'Salade')",
                "INSERT INTO option_groups (id, product, name, isbold) VALUES (1, 1, 'Sauce', TRUE)",
                "INSERT INTO option_items (id, optiongroup, name, price) VALUES (1, 1, 'Ketchup', 0), (2, 1, 'Cheddar', 1.10)",
                "UPDATE people SET pin = '4321' WHERE name = 'Borne'");
        AppProperties props = props();
        props.setProperty("borne.pin", "4321");
        JRootApp app = startApp(props);
        fx(() -> {
            app.showBorne();
            return null;
        });
        click(app, "btn_start");
        click(app, "Sur Place");
        assertEquals("Ma commande  : Sur Place", text(app, "label_type_order"));

        // Root categories only, by name: Boissons, Burgers.
        chooseCategory(app, 1);
        click(app, "Cheeseburger");
        // Tapping Salade a second time, through its button that now reads Sans Salade, leaves
        // Oignons as the only removed ingredient, as the saved rows show.
        click(app, "Oignons");
        click(app, "Salade");
        click(app, "Sans Salade");
        click(app, "btn_next_option");
        click(app, "Cheddar");
        click(app, "btn_next_option");
        chooseCategory(app, 0);
        click(app, "Coca");
        // 8.80 + 1.10 for Cheddar + 2.20 for Coca = 12.10. Ketchup costs nothing and was not
        // picked.
        assertEquals("Total : " + Formats.CURRENCY.formatValue(12.10), text(app, "label_total_order"));

        click(app, "btn_payment");
        // A mode tapped twice, then another: only the last one stays selected.
        click(app, "btn_cash");
        click(app, "btn_cash");
        click(app, "btn_cb");
        assertFalse(node(app, "btn_cash").getStyleClass().contains("payment_borne_selected"));
        click(app, "btn_next");
        @SuppressWarnings("unchecked")
        List<String> summary = ((ListView<HBoxLine>) node(app, "list_detail")).getItems().stream()
                .map(line -> ((Label) line.getChildren().get(0)).getText()).collect(Collectors.toList());
        // Each option follows its product, and the removed ingredient comes after it with a
        // leading " sans " label.
        assertEquals(List.of("Cheeseburger", "+Cheddar", " sans Oignons", "Coca"), summary);

        click(app, "btn_add_order");
        assertNotNull(node(app, "btn_start"));
        // The ticket is stored as card payment, order number 1 and cash session 1, under the Borne
        // user.
        assertEquals("Sur Place|CB|1|1|0|Borne", rows("SELECT type, payment, number, closedcash, location, p.name"
                + " FROM waiting_tickets t JOIN people p ON p.id = t.person"));
        // Untaxed amount = price / 1.1: 9.90 gives 9.00 and 0.90 tax, and 2.20 gives 2.00 and 0.20
        // tax.
        assertEquals("Cheeseburger|9.90|0.1|9.00|0.90\nCoca|2.20|0.1|2.00|0.20", rows("SELECT name, ROUND(price, 2),"
                + " taxrate, ROUND(htamount, 2), ROUND(taxamount, 2) FROM waiting_lines ORDER BY id"));
        // Item 2 at 1.10, quantity 1, bold because its Sauce group is bold.
        assertEquals("2|Cheddar|1.1|1|1", rows("SELECT item, name, price, quantity, isbold FROM waiting_line_options"));
        assertEquals("1|Oignons", rows("SELECT ingredient, name FROM waiting_line_ingredients"));
        // The counter has moved past the number just used.
        assertEquals("2", rows("SELECT number FROM order_counter"));

        click(app, "btn_start");
        click(app, "A Emporter");
        // A new order starts from an empty cart.
        assertEquals("Total : " + Formats.CURRENCY.formatValue(0), text(app, "label_total_order"));
    }
}
