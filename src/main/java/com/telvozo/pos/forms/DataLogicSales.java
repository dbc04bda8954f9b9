/*
 * Wraps one JDBC connection with small helpers. prepare binds parameters by position, list maps
 * each row through a Row lambda, find keeps the first row, and insert returns the generated id.
 * The public queries build on these and turn SQLException into BasicException, while
 * saveTicketAttenteBorne rolls back and rethrows the SQLException itself. The ticket save takes
 * the shared connection out of auto-commit while it runs, so other calls on that connection during
 * the save join its transaction.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.ticket.CaisseInfo;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.SupplementItemInfo;
import com.telvozo.pos.ticket.SupplementProduct;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Sales data of the till and the kiosk, read and written on the connection that JRootApp opens.
 */
public class DataLogicSales {

    private final Connection m_connection;

    public DataLogicSales(Connection connection) {
        m_connection = connection;
    }

    /**
     * Maps the current row of a result set to one value; list calls it once per row.
     */
    private interface Row<T> {
        T read(ResultSet rs) throws SQLException;
    }

    /**
     * Binds params in order to placeholders 1, 2 and so on; keys is a Statement constant telling
     * the driver whether to return generated keys. The caller must close the statement.
     */
    private PreparedStatement prepare(String sql, int keys, Object... params) throws SQLException {
        PreparedStatement ps = m_connection.prepareStatement(sql, keys);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /**
     * Reads all rows into a new list, which is empty when nothing matches; the statement and
     * result set are closed by try-with-resources even when reading a row fails.
     */
    private <T> List<T> list(String sql, Row<T> row, Object... params) throws BasicException {
        try (PreparedStatement ps = prepare(sql, Statement.NO_GENERATED_KEYS, params);
                ResultSet rs = ps.executeQuery()) {
            List<T> result = new ArrayList<>();
            while (rs.next()) {
                result.add(row.read(rs));
            }
            return result;
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }

    /**
     * Returns null when no row matches; extra rows are read but ignored, so callers needing one
     * row rely on their SQL, such as ORDER BY with LIMIT 1.
     */
    private <T> T find(String sql, Row<T> row, Object... params) throws BasicException {
        List<T> result = list(sql, row, params);
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Runs an insert and returns the id it generated.
     */
    private int insert(String sql, Object... params) throws SQLException {
        // Returns the first column of the first generated-key row, for example the id of a new
        // waiting ticket.
        try (PreparedStatement ps = prepare(sql, Statement.RETURN_GENERATED_KEYS, params)) {
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                return keys.getInt(1);
            }
        }
    }

    public AppUser getUserByPin(String pin) throws BasicException {
        return find("SELECT id, name FROM people WHERE pin = ?", rs -> new AppUser(rs.getInt(1), rs.getString(2)), pin);
    }

    /**
     * The latest cash session, open while it has no end date.
     */
    public CaisseInfo getCaisse() throws BasicException {
        // Descending id with LIMIT 1 picks the highest id; the second column is true while dateend
        // is null, giving the open flag. The result is null when closedcash has no rows.
        return find("SELECT id, dateend IS NULL FROM closedcash ORDER BY id DESC LIMIT 1",
                rs -> new CaisseInfo(rs.getInt(1), rs.getBoolean(2)));
    }

    public List<CategoryInfo> getRootCategories() throws BasicException {
        return list("SELECT id, name, image FROM categories WHERE parentid IS NULL ORDER BY name",
                rs -> new CategoryInfo(rs.getInt(1), rs.getString(2), rs.getString(3)));
    }

    public List<ProductInfoExt> getProductCatalog(int category) throws BasicException {
        return list("SELECT id, name, pricesell, taxcategory, image, ismenu FROM products WHERE category = ? ORDER BY name",
                rs -> new ProductInfoExt(rs.getInt(1), rs.getString(2), rs.getDouble(3), rs.getInt(4), rs.getString(5),
                        rs.getBoolean(6)), category);
    }

    public List<SupplementItemInfo> getIngredientsByProductsPop(int product) throws BasicException {
        return list("SELECT id, name FROM ingredients WHERE product = ? ORDER BY id",
                rs -> new SupplementItemInfo(rs.getInt(1), rs.getString(2), 0, null), product);
    }

    public List<SupplementProduct> getSupplementsByProduct(int product) throws BasicException {
        return list("SELECT id, name, isbold FROM option_groups WHERE product = ? ORDER BY id",
                rs -> new SupplementProduct(rs.getInt(1), rs.getString(2), rs.getBoolean(3)), product);
    }

    public List<SupplementItemInfo> getSupplementsItemOrderAlpha(int group) throws BasicException {
        return list("SELECT id, name, price, image FROM option_items WHERE optiongroup = ? ORDER BY name",
                rs -> new SupplementItemInfo(rs.getInt(1), rs.getString(2), rs.getDouble(3), rs.getString(4)), group);
    }

    public TaxInfo getTaxById(int taxCategory) throws BasicException {
        return find("SELECT rate FROM taxes WHERE taxcategory = ?", rs -> new TaxInfo(rs.getDouble(1)), taxCategory);
    }

    /**
     * Expects order_counter to have a row: find would return null, and unboxing null to int throws
     * NullPointerException.
     */
    public int getNumberOrder() throws BasicException {
        return find("SELECT number FROM order_counter", rs -> rs.getInt(1));
    }

    public void incrementNumber(int number) throws BasicException {
        // Sets every row of order_counter to the number given, so the caller works out the next
        // number itself.
        try (PreparedStatement ps = prepare("UPDATE order_counter SET number = ?", Statement.NO_GENERATED_KEYS, number)) {
            ps.executeUpdate();
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }

    /**
     * Saves a kiosk order as a waiting ticket, with its lines, their options and removed
     * ingredients, in one transaction.
     */
    public void saveTicketAttenteBorne(TicketInfo ticket, String location, AppUser user) throws SQLException {
        // With auto-commit off, every insert below belongs to one transaction, so a failure leaves
        // no partial ticket.
        m_connection.setAutoCommit(false);
        try {
            // The generated ticket id links each line row; the ticket date becomes a Timestamp
            // from its millisecond value.
            int ticketId = insert("INSERT INTO waiting_tickets (type, payment, number, closedcash, date, location, person)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?)", ticket.getType(), ticket.getModePayment(), ticket.getNumero_order(),
                    ticket.getActiveCash(), new Timestamp(ticket.getDate().getTime()), location, user.getId());
            for (TicketLineInfo line : ticket.getLines()) {
                // Each line's generated id is the key for its option rows and removed-ingredient
                // rows.
                int lineId = insert("INSERT INTO waiting_lines (ticket, product, name, price, multiply, taxrate, htamount,"
                        + " taxamount) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", ticketId, line.getProduct().getID(),
                        line.getNameProduct(), line.getPrice(), line.getMultiply(), line.getTaxRate(), line.getHtAmount(),
                        line.getTaxAmount());
                for (OptionItemOrder option : line.getListSupplements()) {
                    insert("INSERT INTO waiting_line_options (line, item, name, price, quantity, isbold) VALUES (?, ?, ?, ?, ?, ?)",
                            lineId, option.getSupplement(), option.getNameSupplement(), option.getPrice(),
                            option.getQuantity(), option.isBold());
                }
                for (ItemOrderInfo removed : line.getListIngredients()) {
                    insert("INSERT INTO waiting_line_ingredients (line, ingredient, name) VALUES (?, ?, ?)", lineId,
                            removed.getSupplement(), removed.getNameSupplement());
                }
            }
            m_connection.commit();
        } catch (SQLException ex) {
            // Discards the rows already inserted for this ticket before the same exception is
            // rethrown.
            m_connection.rollback();
            throw ex;
        } finally {
            // Runs whether the save committed or failed, putting the shared connection back in
            // auto-commit for the other queries.
            m_connection.setAutoCommit(true);
        }
    }
}
