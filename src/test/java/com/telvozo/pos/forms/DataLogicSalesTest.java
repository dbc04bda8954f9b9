/*
 * Checks two DataLogicSales queries against the test database. The option items of one group come
 * sorted by name. A ticket save that fails part way leaves no rows behind and turns auto-commit
 * back on.
 */
package com.telvozo.pos.forms;

import static com.telvozo.TestSupport.resetDatabase;
import static com.telvozo.TestSupport.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.TestSupport;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.SupplementItemInfo;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DataLogicSalesTest {

    @Test
    void optionItemsComeByName() throws Exception {
        // Fresh tables number rows from 1, so Sauce is group 1 and Eau belongs to group 2.
        resetDatabase("INSERT INTO taxes (taxcategory, rate) VALUES (1, 0.1)", "INSERT INTO categories (name) VALUES ('Menus')",
                "INSERT INTO products (name, category, pricesell, taxcategory) VALUES ('Wrap', 1, 6, 1)",
                "INSERT INTO option_groups (product, name) VALUES (1, 'Sauce'), (1, 'Boisson')",
                "INSERT INTO option_items (optiongroup, name, price) VALUES (1, 'Mayo', 0), (1, 'Barbecue', 0.5),"
                + " (1, 'Ketchup', 0), (2, 'Eau', 0)");
        try (Connection connection = TestSupport.connect()) {
            List<SupplementItemInfo> items = new DataLogicSales(connection).getSupplementsItemOrderAlpha(1);
            // Barbecue, Ketchup, Mayo: alphabetical rather than insert order, with Eau of the
            // other group left out.
            assertEquals(List.of("Barbecue", "Ketchup", "Mayo"),
                    items.stream().map(SupplementItemInfo::getName).collect(Collectors.toList()));
        }
    }

    @Test
    void failedSaveLeavesNoPartOfTheTicket() throws Exception {
        resetDatabase();
        try (Connection connection = TestSupport.connect()) {
            DataLogicSales dlSales = new DataLogicSales(connection);
            TicketInfo ticket = new TicketInfo();
            ticket.setActiveCash(1);
            ticket.setDate(new Date());
            // A line of a product that is not in the catalogue cannot be saved.
            ticket.addLine(new TicketLineInfo(new ProductInfoExt(1, "Wrap", 6.0, 1, null, false), 1.0, 6.5, null,
                    new ArrayList<ItemOrderInfo>(), new ArrayList<OptionItemOrder>(), false, 0.1, new ArrayList<>(), null, 0.0, null, false, null));
            // 123666 is the cashier PIN of the loaded schema. The save must throw rather than
            // return.
            assertThrows(SQLException.class, () -> dlSales.saveTicketAttenteBorne(ticket, "0", dlSales.getUserByPin("123666")));
            // Neither table holds a row, so nothing written before the failure was kept.
            assertEquals("0|0", rows("SELECT (SELECT COUNT(*) FROM waiting_tickets), (SELECT COUNT(*) FROM waiting_lines)"));
            // Auto-commit is back on after the failure, so later statements on this connection
            // commit as usual.
            assertTrue(connection.getAutoCommit());
        }
    }
}
