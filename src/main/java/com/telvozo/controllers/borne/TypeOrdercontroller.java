/*
 * First kiosk step. initialize replaces AppLocal.ticketBorne with a new TicketInfo stamped with
 * the active cash index and the current date. Choosing dine-in or takeaway then writes the order
 * type and moves the FX panel to the catalog page through CatalogueController. Because every
 * initialize creates a new ticket, coming back to this screen discards whatever basket ticketBorne
 * held.
 */
package com.telvozo.controllers.borne;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.ImageView;

/**
 * FXML Controller class
 *
 */
public class TypeOrdercontroller {

    private JRootApp m_App;
    private Scene scene;
    @FXML
    ImageView logo;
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
        initTicketBorne();
    }

    /**
     * Sets the type to "Sur Place" before showNext, so the catalog sees the ticket already typed.
     */
    public void chooseSurPlace() {
        AppLocal.ticketBorne.setType("Sur Place");
        showNext();
    }

    public void showNext() {
        try {
            // Same loading pattern as the other kiosk screens: load first, then getController,
            // then size the scene, add styles and initialize before swapping the scene.
            final FXMLLoader loader = new FXMLLoader();
            Parent rootNode = loader.load(getClass()
                    .getResourceAsStream("/fx/templates/borne/catalog_page.fxml"));

            CatalogueController controller = loader.getController();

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

    /**
     * Same flow as chooseSurPlace with the type "A Emporter".
     */
    public void chooseEmporter() {
        AppLocal.ticketBorne.setType("A Emporter");
        showNext();
    }

    /**
     * Must run before either choose method, since both dereference ticketBorne. The date set here
     * is replaced by AddOrder when the order is saved.
     */
    private void initTicketBorne() {
        AppLocal.ticketBorne = new TicketInfo();
        AppLocal.ticketBorne.setActiveCash(this.m_App.getActiveCashIndex());
        AppLocal.ticketBorne.setDate(new Date());
    }
}
