/*
 * Runs a keypad login screen on a JavaFX panel. init must be called before anything else, because
 * it stores the application, the role being requested and the scene to return to. writeNumber and
 * deleteNumber keep the typed password and its asterisk display in step, and login passes the
 * password to the application. Depending on the result and on whether the register is open, login
 * then shows the main view, a closed-register screen or a warning.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.AppUser;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.ticket.CaisseInfo;
import com.telvozo.pos.util.AppVarUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import javax.swing.JFrame;

public class LoginController {
    
    private JRootApp app;
    
    private Scene m_scene;
    
    @FXML
    private Label labelPassword;
    
    @FXML
    Button btn_back;
    
    /**
     * Holds the real digits while the label shows one asterisk per key press. Both are edited
     * together so that the display matches the entry.
     */
    private String password = "";
    private int role ;
    private final int MANAGER = 1;
    private final int CAISSIER = 2;
     
    private Scene scene;

    public void init(JRootApp app, int role,Scene scene){
        this.app = app;
        this.role = role;
        this.scene = scene;
        
        Image image = new Image(getClass().getResourceAsStream("/com/telvozo/images/go_back_xhdpi.png"));
        btn_back.setGraphic(new ImageView(image));
    }
    
    @FXML
    private void writeNumber(ActionEvent actionEvent){
        // The cap is checked on the stored password, so with single-digit keys an eighth press is
        // ignored.
        if(this.password.length()<7){
            labelPassword.setText(labelPassword.getText() + "*");
            password += ((Button)actionEvent.getSource()).getText();
        }
    }
    
    @FXML
    private void deleteNumber(ActionEvent actionEvent){
        // The label length decides whether anything is left to remove, and one character is then
        // dropped from both the label and the password.
        if(labelPassword.getText().length()>0){
            labelPassword.setText(labelPassword.getText().substring(0, labelPassword.getText().length() - 1));
            password = password.substring(0, password.length()-1);
        }
    }
    
    @FXML
    private void login(ActionEvent actionEvent){
        // A length is never negative, so even an empty entry is sent to app.login.
        if(labelPassword.getText().length() >= 0){
            try {
                AppUser user = this.app.login(password);
                CaisseInfo caisse = this.app.getCaisse();
                if(user != null){
                    // A manager can get in when the register is closed, but a cashier is sent to
                    // the closed-register screen instead.
                    if(caisse.isOuverte() || role == MANAGER){
                    app.openAppView(user,role,true);
                    // The shared flag is set only after the main view has been opened for the new
                    // user.
                    AppLocal.changeUser =true;
                    app.getFxPanel().setScene(app.getCurrentScene());
                    }else{
                        // A loader instance is kept, because its controller can only be read back
                        // after load has run.
                        FXMLLoader loader = new FXMLLoader( );
                        Parent rootNode = loader.load(getClass().getResourceAsStream("/fxml/error_caisse.fxml"));
                        Scene scene = new Scene(rootNode,AppVarUtils.getScreenDimension().getWidth(),AppVarUtils.getScreenDimension().getHeight()); 
                        scene.getStylesheets().add("/styles/styles.css");
                        caisseFermeController controller = loader.getController();
                        // The closed-register controller gets the role, the application, the
                        // logged-in user and the full-screen scene it is shown in.
                        controller.init(role, app,user,scene);
                        app.getFxPanel().setScene(scene);
                    }
                }else{
                    // After a failed attempt the typed password and asterisks stay as they were,
                    // so the user must delete them before trying again.
                    new NotifyWindow(new JFrame(), NotifyType.WARNING_NOTIFICATION, "Mot de passe incorrect, veuillez r\u00e9essayer !",1500 ,NPosition.CENTER);
                }
            } catch (BasicException ex) {
                Logger.getLogger(RootAppController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(LoginController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void back(){
        System.out.println("++++++++++++++++++++++++++back");
        // Goes back to the scene given to init, so calling this before init would fail.
        this.app.getFxPanel().setScene(this.scene);
    }
}
