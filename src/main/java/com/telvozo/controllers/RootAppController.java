package com.telvozo.controllers;

import com.telvozo.pos.forms.JRootApp;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;

/**
 * The first screen: the manager or the cashier goes on to the PIN keypad.
 */
public class RootAppController {

    private static final int MANAGER = 1;
    private static final int CAISSIER = 2;

    private JRootApp app;
    private Scene scene;

    public void init(JRootApp app, Scene scene) {
        this.app = app;
        this.scene = scene;
    }

    public void manager() {
        showLogin(MANAGER);
    }

    public void caissier() {
        showLogin(CAISSIER);
    }

    /**
     * Shows the keypad for the role; its back button returns to this screen.
     */
    private void showLogin(int role) {
        try {
            FXMLLoader loader = new FXMLLoader();
            Scene loginScene = app.loadScene(loader, "/fxml/login.fxml");
            ((LoginController) loader.getController()).init(app, role, scene);
            app.getFxPanel().setScene(loginScene);
        } catch (IOException ex) {
            Logger.getLogger(RootAppController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
