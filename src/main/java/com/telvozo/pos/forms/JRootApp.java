package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.controllers.RootAppController;
import com.telvozo.controllers.borne.MainController;
import com.telvozo.keen.OKeenProject;
import com.telvozo.pos.ticket.CaisseInfo;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.BorderLayout;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The content of the main window: a JFXPanel showing the JavaFX screens, and the session of this
 * till (database connection, cash session, user).
 */
public class JRootApp extends JPanel {

    private final JFXPanel m_fxPanel = new JFXPanel();
    private AppProperties m_props;
    private Connection m_connection;
    private DataLogicSales m_dlSales;
    private CaisseInfo m_caisse;
    private Scene m_currentScene;

    public JRootApp() {
        super(new BorderLayout());
        add(m_fxPanel, BorderLayout.CENTER);
    }

    /**
     * Connects to the database of the settings, loads the cash session and shows the first
     * screen. Returns false when the database cannot be reached.
     */
    public boolean initApp(AppProperties props) {
        m_props = props;
        AppLocal.urlDB = props.getProperty("db.URL");
        AppLocal.IS_STATS_ONLINE_ENABLED = "true".equals(props.getProperty("stats.online"));
        try {
            m_connection = DriverManager.getConnection(AppLocal.urlDB, props.getProperty("db.user"),
                    props.getProperty("db.password"));
            m_dlSales = new DataLogicSales(m_connection);
            m_caisse = m_dlSales.getCaisse();
        } catch (SQLException | BasicException ex) {
            Logger.getLogger(JRootApp.class.getName()).log(Level.WARNING, "Database not reached", ex);
            return false;
        }
        if (AppLocal.IS_STATS_ONLINE_ENABLED) {
            OKeenProject.init(props);
        }
        Platform.runLater(this::showCaisse);
        return true;
    }

    public Object getBean(String beanfactory) {
        return DataLogicSales.class.getName().equals(beanfactory) ? m_dlSales : null;
    }

    public JFXPanel getFxPanel() {
        return m_fxPanel;
    }

    public Scene getCurrentScene() {
        return m_currentScene;
    }

    /**
     * The user whose PIN this is, or null when none matches.
     */
    public AppUser login(String pin) throws BasicException {
        return m_dlSales.getUserByPin(pin);
    }

    public CaisseInfo getCaisse() {
        return m_caisse;
    }

    public int getActiveCashIndex() {
        return m_caisse.getId();
    }

    public String getInventoryLocation() {
        return m_props.getProperty("machine.inventorylocation", "0");
    }

    /**
     * The PIN of the kiosk account, under which kiosk orders are saved: borne.pin in the settings.
     */
    public String getBornePin() {
        return m_props.getProperty("borne.pin");
    }

    /**
     * Loads a screen at the size of the screen, with the style sheets of the application.
     */
    public Scene loadScene(FXMLLoader loader, String fxml) throws IOException {
        Parent root = loader.load(getClass().getResourceAsStream(fxml));
        Scene scene = new Scene(root, AppVarUtils.getScreenDimension().getWidth(),
                AppVarUtils.getScreenDimension().getHeight());
        scene.getStylesheets().add("/styles/styles.css");
        scene.getStylesheets().add("/styles/app.css");
        return scene;
    }

    /**
     * The first screen: choose manager or cashier, then log in.
     */
    public void showCaisse() {
        try {
            FXMLLoader loader = new FXMLLoader();
            Scene scene = loadScene(loader, "/fxml/root_app.fxml");
            ((RootAppController) loader.getController()).init(this, scene);
            m_fxPanel.setScene(scene);
        } catch (IOException ex) {
            Logger.getLogger(JRootApp.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Records the user who logged in and makes the kiosk welcome screen the current scene; the
     * caller shows it.
     */
    public void openAppView(AppUser user, int role, boolean changeUser) throws IOException, BasicException {
        AppLocal.user = user;
        m_currentScene = loadBorne();
    }

    /**
     * Shows the kiosk welcome screen again, for the next order.
     */
    public void showBorne() {
        try {
            m_currentScene = loadBorne();
            m_fxPanel.setScene(m_currentScene);
        } catch (IOException | BasicException ex) {
            Logger.getLogger(JRootApp.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private Scene loadBorne() throws IOException, BasicException {
        FXMLLoader loader = new FXMLLoader();
        Scene scene = loadScene(loader, "/fx/templates/borne/main_page.fxml");
        ((MainController) loader.getController()).initialize(this, scene);
        return scene;
    }

    /**
     * Closes the database connection and the window.
     */
    public void tryToClose() {
        try {
            m_connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(JRootApp.class.getName()).log(Level.WARNING, null, ex);
        }
        SwingUtilities.getWindowAncestor(this).dispose();
    }
}
