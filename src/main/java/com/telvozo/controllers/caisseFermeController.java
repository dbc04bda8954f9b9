package com.telvozo.controllers;

import com.telvozo.pos.forms.AppUser;
import com.telvozo.pos.forms.JRootApp;

import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Label;

/**
 * Tells a cashier that the register is closed; back returns to the first screen.
 */
public class caisseFermeController {

    private JRootApp app;

    @FXML
    Label label_message;

    public void init(int role, JRootApp app, AppUser user, Scene scene) {
        this.app = app;
        label_message.setText(user.getName() + ", la caisse est ferm\u00e9e : un manager doit l'ouvrir.");
    }

    public void back() {
        app.showCaisse();
    }
}
