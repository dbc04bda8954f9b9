/*
 * Order summary screen. initialize fetches the DataLogicSales bean and fills a list view from the
 * kiosk ticket. AddOrder computes pre-tax and tax amounts per line, reserves an order number,
 * stamps the cash session and date, saves the ticket as a waiting kiosk order under the user found
 * by the kiosk PIN, and then returns to the kiosk home. Lines whose isNext flag is set are skipped
 * both when displayed and when amounts are computed.
 */
package com.telvozo.controllers.borne;

import com.telvozo.basic.BasicException;
import com.telvozo.format.Formats;
import com.telvozo.models.HBoxLine;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.AppUser;
import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;

/**
 * FXML Controller class
 *
 */
public class SummaryOrdercontroller {

    private JRootApp m_App;
    private Scene scene;
    @FXML
    ListView list_detail;
    @FXML
    Label total_order_label;
    /**
     * Sales data access obtained in initialize; AddOrder depends on it, so initialize must be
     * called first.
     */
    private DataLogicSales dlSales;
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

    /**
     * Initializes the controller class.
     *
     * @param app
     * @param scene
     * @throws com.telvozo.basic.BasicException
     *
     */
    public void initialize(JRootApp app, Scene scene) throws BasicException {
        m_App = app;
        this.scene = scene;
        // The bean is fetched before loadPanier so that it is ready by the time the order is
        // submitted.
        dlSales = (DataLogicSales) m_App.getBean("com.telvozo.pos.forms.DataLogicSales");
        loadPanier();
    }


    public void AddOrder() {
        try {
            for (TicketLineInfo line : AppLocal.ticketBorne.getLines()) {
                if (!line.isNext()) {
                    // The tax rate is a fraction. For example, price 11, discount 1, rate 0.10 and
                    // multiply 2 give ht = 10 / 1.1 = 9.0909, htAmount 18.18 and taxAmount (10 -
                    // 9.0909) * 2 = 1.818.
                    double ht = (line.getPrice() - line.getDiscount()) / (1d + line.getTaxRate());
                    line.setHtAmount(ht * line.getMultiply());
                    line.setTaxAmount((line.getPrice() - line.getDiscount() - ht) * line.getMultiply());
                }

            }
            // The current counter is read, assigned to the ticket, and counter + 1 is stored back;
            // the read and the write are two separate calls.
            int numberOrder = dlSales.getNumberOrder();
            AppLocal.ticketBorne.setNumero_order(numberOrder);
            dlSales.incrementNumber(numberOrder + 1);
            AppLocal.ticketBorne.setActiveCash(m_App.getActiveCashIndex());
            AppLocal.ticketBorne.setDate(new Date());
            // Logging in with the kiosk PIN supplies the user recorded with the saved ticket.
            AppUser user = m_App.login(m_App.getBornePin());
            dlSales.saveTicketAttenteBorne(AppLocal.ticketBorne, m_App.getInventoryLocation(), user);

            // Reached only when every step above succeeds; an SQL or Basic exception is logged and
            // the summary screen stays.
            m_App.showBorne();
        } catch (SQLException ex) {
            Logger.getLogger(SummaryOrdercontroller.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BasicException ex) {
            Logger.getLogger(SummaryOrdercontroller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void loadPanier() {
        // A null ticket leaves both the label and the list as they were.
        if (AppLocal.ticketBorne != null) {
            total_order_label.setText(AppLocal.ticketBorne.printTotal());
            list_detail.getItems().clear();
            List<HBoxLine> list = new ArrayList<>();
            for (TicketLineInfo line : AppLocal.ticketBorne.getLines()) {
                if (!line.isNext()) {
                    list.add(new HBoxLine(line));
                    for (OptionItemOrder supplement : line.getListSupplements()) {
                        // Only supplements whose product id is -1 get their own row, shown as
                        // "+name" with a price that is blank when it is zero.
                        if (supplement.getIdProduct() == -1) {
                            list.add(new HBoxLine("+" + supplement.getNameSupplement(), printPrice(supplement.getPrice().doubleValue())));
                        }
                    }
                    for (ItemOrderInfo removed : line.getListIngredients()) {
                        if (removed.getIdProduct() == -1) {
                            // Removed ingredients with product id -1 are listed as " sans name"
                            // with no price column.
                            list.add(new HBoxLine(" sans " + removed.getNameSupplement()));
                        }
                    }

                }
            }

            list_detail.setItems(FXCollections.observableArrayList(list));
        }

    }

    /**
     * Zero gives an empty string, so free supplements show no price; 1.5, for example, is
     * formatted with Formats.CURRENCY.
     */
    public String printPrice(double price) {
        if (price != 0.0) {
            return Formats.CURRENCY.formatValue(price);
        }
        return "";
    }

}
