/*
 * Main Swing window. The constructor sets up close handling, installs on-screen keyboard defaults,
 * registers a listener for the window opening and creates the licence dialog. When the window
 * first opens, the licence is checked, AppLocal.licenseText and AppLocal.licence are filled, and
 * on every failure path the dialog is shown and AppLocal.licenActived is cleared. initFrame
 * creates JRootApp and, if it initializes, embeds it at full-screen size and shows the frame;
 * otherwise the configuration window opens. Closing the window asks the root app to close; once it
 * is closed, a stop event is written to the journal and the JVM exits.
 */
package com.telvozo.pos.forms;

import com.license4j.License;
import com.license4j.ValidationStatus;
import com.telvozo.keen.OKeenProject;
import com.telvozo.pos.config.JFrmConfig;
import com.telvozo.pos.instance.AppMessage;
import com.telvozo.pos.instance.InstanceManager;
import com.telvozo.pos.util.Event;
import com.telvozo.pos.util.Journal;
import com.telvozo.pos.util.OSValidator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.rmi.AlreadyBoundException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.comtel2000.swing.ui.KeyboardUIManagerTool;

/**
 * Représente la fenêtre principale de l'application.
 *
 */
public class JRootFrame extends JFrame implements AppMessage {

    /**
     * Created in the constructor so that formWindowOpened can check the licence and show the
     * dialog.
     */
    private MarqueAndLicenseDialogue licenseKeyGUI;
    /**
     * Set only when machine.uniqueinstance is "true"; the manager receives this frame as its
     * AppMessage.
     */
    private InstanceManager m_instmanager = null;
    private JRootApp m_rootapp;
    private AppProperties m_props;
    private OSValidator m_OS;

    /**
     * Constructor
     */
    public JRootFrame() {

        // Runs first so that the closing listeners and the default close operation are in place
        // before anything else.
        initComponents();

        // Installs the keyboard defaults using the KeyBoardWindow shared through AppLocal.
        KeyboardUIManagerTool.installKeyboardDefaults(AppLocal.window);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(final WindowEvent evt) {
                formWindowOpened(evt);
            }

        });
        // Assigned after the opened listener is added; the opened event only fires once the frame
        // is made visible, by which time the dialog exists.
        licenseKeyGUI = new MarqueAndLicenseDialogue(this, true);

    }

    private void formWindowOpened(final WindowEvent evt) {
        // Three outcomes: null shows an error; a non-valid status shows that status; a valid
        // licence goes on to the edition, activation and expiry checks.
        License license = licenseKeyGUI.checkLicense();
        System.out.println("licence result : " + license);
        if (license != null) {
            System.out.println("licence status : " + license.getValidationStatus());
            if (license.getValidationStatus() == ValidationStatus.LICENSE_VALID) {
                AppLocal.licenseText = license.getLicenseText();
                System.out.println("AppLocal.licenseText.getLicenseValidProductVersion().toLowerCase() : "
                        + AppLocal.licenseText.getLicenseValidProductVersion().toLowerCase());
                if (AppLocal.licenseText.getLicenseValidProductEdition() != null) {
                    // The edition is compared in lower case; an edition that matches none of the
                    // cases leaves AppLocal.licence as it was.
                    switch (AppLocal.licenseText.getLicenseValidProductEdition().toLowerCase()) {
                        case "pro-caisse vente détail":
                            AppLocal.licence = "venteDetail";
                            break;
                        case "pro-paisse restauration":
                            AppLocal.licence = "restauration";
                            break;
                        case "pro-caisse livraison":
                            AppLocal.licence = "livraison";
                        default:
                            break;
                    }
                }
                System.out.println("_______________" + AppLocal.licence);
                // Only licences that require activation are checked; when 0 activation days
                // remain, the dialog opens and licenActived is cleared.
                if (license.isActivationRequired()) {
                    if (license.getLicenseActivationDaysRemaining(null) == 0) {
                        JOptionPane.showMessageDialog(this, "La période d'activation de votre licence est terminée, "
                                + "activez la dans la fenêtre suivante.", "Activation de la License", JOptionPane.INFORMATION_MESSAGE);
                        licenseKeyGUI.setVisible(true);
                        AppLocal.licenActived = false;
                    }
                }
                // Below 10 days the user gets a warning but the application continues; for
                // example, 7 remaining days shows "Votre licence expirera dans 7 Jours."
                if (license.getLicenseText().getLicenseExpireDaysRemaining(new Date()) < 10) {
                    JOptionPane.showMessageDialog(this, "Votre licence expirera dans "
                            + license.getLicenseText().getLicenseExpireDaysRemaining(new Date()) + " Jours.", "Expiration de la Licence", JOptionPane.INFORMATION_MESSAGE);
                }
                //If Statistique de CA est activée

                if (AppLocal.IS_STATS_ONLINE_ENABLED) {
                    //Instantiate Stats Manager Application
                    OKeenProject keenProject = OKeenProject.getInstance();
                    // Runs on a separate thread so that reading and pushing the user info does not
                    // block the event thread that delivered windowOpened; the info is pushed only
                    // when readUserInfo returns null.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (keenProject.readUserInfo() == null) {
                                    keenProject.pushUserInfo();
                                }
                            } catch (IOException ex) {
                                Logger.getLogger(JRootFrame.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    }).start();
                }
            } else {
                // The message includes the status value so the user can see why the licence was
                // rejected.
                JOptionPane.showMessageDialog(this, "Votre licence n'est pas valide (" + license.getValidationStatus() + ")",
                        "Erreur de licence", JOptionPane.INFORMATION_MESSAGE);
                licenseKeyGUI.setVisible(true);
                AppLocal.licenActived = false;
            }
        } else {
            JOptionPane.showMessageDialog(this, "Vous devriez avoir une licence valide pour exécuter Procaisse.",
                    "Erreur de licence", JOptionPane.ERROR_MESSAGE);
            licenseKeyGUI.setVisible(true);
            AppLocal.licenActived = false;
        }

    }

    /**
     * Initialise la fenêtre
     *
     * @param props
     */
    public void initFrame(final AppProperties props) {

        m_OS = new OSValidator();

        m_props = props;

        // Iniciamos la aplicacion...
        m_rootapp = new JRootApp();

        // When initApp fails, the frame is never made visible and the configuration window opens
        // instead.
        if (m_rootapp.initApp(m_props)) {

            // Only the exact string "true" turns on the single-instance check.
            if ("true".equals(props.getProperty("machine.uniqueinstance"))) {
                try {
                    m_instmanager = new InstanceManager(this);
                } catch (RemoteException | AlreadyBoundException e) {
                    Logger.getLogger(JRootFrame.class.getName()).log(Level.SEVERE, null, e);
                }
            }

            add(m_rootapp, BorderLayout.CENTER);
            try {
                // icone de la fenetre procaisse
                Image icon = ImageIO.read(JRootFrame.class.getResourceAsStream("/com/telvozo/images/favicon.png"));
                // If the icon cannot be read, the exception is ignored and the default icon stays.
                setIconImage(icon);
            } catch (IOException ex) {

            }
            this.setTitle(AppLocal.APP_NAME + " - " + AppLocal.APP_VERSION);
            pack();

            // centre la fenetre
            this.setLocationRelativeTo(null);

            // taille de l'écran
            setSize(Toolkit.getDefaultToolkit().getScreenSize());

            // After setSize to the screen size the frame normally matches the screen, so x and y
            // come out as 0; for example, 1920 by 1080 for both gives x = (1920 - 1920) / 2 = 0.
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = this.getSize();
            int x = (screenSize.width - frameSize.width) / 2;
            int y = (screenSize.height - frameSize.height) / 2;
            this.setLocation(x, y);

            // Make visible
            setVisible(true);
        } else {
            new JFrmConfig(props).setVisible(true);
        }
    }

    @Override
    public void restoreWindow() throws RemoteException {
        // invokeLater moves the state change onto the Swing event thread, whichever thread calls
        // restoreWindow.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Only an iconified window is restored to normal; other states are left unchanged
                // before focus is requested.
                if (JRootFrame.this.getExtendedState() == Frame.ICONIFIED) {
                    JRootFrame.this.setExtendedState(Frame.NORMAL);
                }
                JRootFrame.this.requestFocus();

            }
        });
    }

    /**
     * permet d'initialiser et de positionner la fenêtre principale
     */
    private void initComponents() {

        // The close button does not dispose the frame by itself; windowClosing passes the decision
        // to JRootApp.tryToClose.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }

            @Override
            public void windowClosing(final WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pack();

        // centre la fenetre
        this.setLocationRelativeTo(null);
    }

    private void formWindowClosing(final WindowEvent evt) {
        // m_rootapp is only assigned in initFrame.
        m_rootapp.tryToClose();
    }

    private void formWindowClosed(final WindowEvent evt) {
        try {
            // Records a normal stop in the journal; any exception is logged so that the exit below
            // still happens.
            Journal.writeToJET(new Event(40, "Arret de l'application", " ", "la Cause d'Arret  ",
                    (new Date().getTime()), "normal"));
        } catch (Exception ex) {
            Logger.getLogger(JRootFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Ends the whole JVM, including any statistics thread still running.
        System.exit(0);
    }

}
