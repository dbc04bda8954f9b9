/*
 * Kiosk screen where the customer picks how to pay. Each choose method writes a payment mode
 * string into the shared AppLocal.ticketBorne and restyles the three buttons so that only the
 * chosen one carries the selected style. next replaces the scene in the application's FX panel
 * with the summary page and hands the same application object to SummaryOrdercontroller.
 * initialize must run before next, which reads m_App, and ticketBorne must already exist before
 * any choose method is called.
 */
package com.telvozo.controllers.borne;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;

/**
 * FXML Controller class
 *
 */
public class PaymentOrdercontroller {

    /**
     * Application root set by initialize; next uses it to reach the FX panel and passes it on to
     * the summary controller.
     */
    private JRootApp m_App;
    private Scene scene;
    @FXML
    ImageView logo;
    @FXML
    Button btn_cb, btn_comptoir, btn_cash;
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
    }


    /**
     * Records card payment as "CB" on the kiosk ticket. The two other buttons are reset so that
     * exactly one button looks selected.
     */
    public void chooseCB() {
        AppLocal.ticketBorne.setModePayment("CB");
        selected(btn_cb);
        deselected(btn_cash);
        deselected(btn_comptoir);
    }

    public void next() {
        try {
            // A fresh loader is used on each call because getController only returns the summary
            // controller after load has built the page.
            final FXMLLoader loader = new FXMLLoader();
            Parent rootNode = loader.load(getClass()
                    .getResourceAsStream("/fx/templates/borne/summary_page.fxml"));

            SummaryOrdercontroller controller = loader.getController();
            // The scene is sized from AppVarUtils and gets both stylesheets before initialize
            // runs, so the basket filled by loadPanier is styled from the start.
            Scene scene = new Scene(rootNode, AppVarUtils.getScreenDimension().getWidth(),
                    AppVarUtils.getScreenDimension().getHeight());
            scene.getStylesheets().add("/styles/styles.css");
            scene.getStylesheets().add("/styles/app.css");
            controller.initialize(m_App, scene);
            this.m_App.getFxPanel().setScene(scene);
        } catch (BasicException ex) {
            Logger.getLogger(MainController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(MainController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void chooseCash() {
        AppLocal.ticketBorne.setModePayment("Espece");
        selected(btn_cash);
        deselected(btn_cb);
        deselected(btn_comptoir);
    }

    public void chooseComptoir() {
        AppLocal.ticketBorne.setModePayment("Au Comptoir");
        selected(btn_comptoir);
        deselected(btn_cb);
        deselected(btn_cash);
    }

    public void selected(Button btn) {
        // removeAll drops every copy of a class, so the duplicates that repeated deselected calls
        // add are all cleared here, and the same holds the other way for payment_borne_selected.
        btn.getStyleClass().removeAll("bg-white");
        btn.getStyleClass().removeAll("text-e40489");
        btn.getStyleClass().add("payment_borne_selected");
    }

    public void deselected(Button btn) {
        btn.getStyleClass().removeAll("payment_borne_selected");
        btn.getStyleClass().add("bg-white");
        btn.getStyleClass().add("text-e40489");
    }
}
