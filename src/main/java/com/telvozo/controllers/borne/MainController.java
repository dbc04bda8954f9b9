/*
 * Sets up the kiosk start screen and leads from it to the order-type page or back to the cash
 * register. initialize must run after FXML injection. It loads the logo and exit-button images
 * from the classpath and builds an on-screen keyboard popup using the numeric layer and the
 * English locale. showNext loads typeOrder_page.fxml, builds a full-screen scene with the shared
 * stylesheets, initializes that page's controller with the same app and installs the scene,
 * logging any load error. exit hands control back through showCaisse.
 */
package com.telvozo.controllers.borne;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import org.comtel2000.keyboard.control.DefaultLayer;
import org.comtel2000.keyboard.control.KeyBoardPopup;
import org.comtel2000.keyboard.control.KeyBoardPopupBuilder;

public class MainController {
    
    private JRootApp m_App;
    private Scene scene;
    
    @FXML
    ImageView logo;
    
    @FXML 
    Button btn_exit;

    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    
    /**
     * initialize all data needed for the main screen
     *
     * @param app
     * @param scene
     * @throws BasicException
     */
    public void initialize(JRootApp app, Scene scene) throws BasicException{
        
        // get Root App
        this.m_App= app;
        // The logo keeps its aspect ratio and is smoothed when scaled.
        Image img_logo = new Image(getClass().getResourceAsStream("/images/chef.png"));
        logo.setSmooth(true);
        logo.setPreserveRatio(true);
        logo.setImage(img_logo); 
        this.scene = scene;
        
        // add image to exit button
        Image image = new Image(getClass().getResourceAsStream("/com/telvozo/images/exit.png"));
        btn_exit.setGraphic(new ImageView(image));
        
        // Built with the numeric block layer and the English locale; addGlobalFocusListener
        // registers the popup for focus changes across the application.
        KeyBoardPopup popup = KeyBoardPopupBuilder.create().initLocale(Locale.ENGLISH)
            .layer(DefaultLayer.NUMBLOCK).build();
        popup.addGlobalFocusListener();
    }
    
    /**
     * show typeOrder_page.fxml
     */
    public void showNext() {
        try {
            FXMLLoader loader = new FXMLLoader();
            Parent rootNode = loader.load(getClass().getResourceAsStream("/fx/templates/borne/typeOrder_page.fxml"));
            
            TypeOrdercontroller controller = loader.getController();
            
            // The scene is sized to the screen dimensions from AppVarUtils, and the controller is
            // initialized before setScene so the page is ready when shown.
            Scene scene= new Scene(rootNode, AppVarUtils.getScreenDimension().getWidth(), AppVarUtils.getScreenDimension().getHeight());
            scene.getStylesheets().add("/styles/styles.css");
            scene.getStylesheets().add("/styles/app.css");
            controller.initialize(m_App, scene);
            m_App.getFxPanel().setScene(scene);
        } catch (BasicException ex) {
            Logger.getLogger(MainController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(MainController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * exit to the cash register screen
     */
    public void exit() {
        // Leaves the kiosk flow by asking the root app to show the cash register screen.
        m_App.showCaisse();
    }
    
}
