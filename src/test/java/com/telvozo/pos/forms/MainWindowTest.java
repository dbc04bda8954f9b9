/*
 * Exercises how the main window starts and stops. With no key stored, the licence check shows its
 * dialogs. An iconified window is brought back through the single-instance manager. A made-up key
 * is stored and rejected, the app closes and the stop goes to the journal, and texts are read from
 * both message bundles. Dialogs are found among all open windows and hidden on the Swing thread,
 * as a user would close them.
 */
package com.telvozo.pos.forms;

import static com.telvozo.TestSupport.props;
import static com.telvozo.TestSupport.resetDatabase;
import static com.telvozo.TestSupport.startApp;
import static com.telvozo.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.license4j.ValidationStatus;
import com.telvozo.basic.BasicException;
import com.telvozo.pos.instance.InstanceManager;
import com.telvozo.pos.util.Event;
import com.telvozo.pos.util.Journal;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainWindowTest {

    /**
     * The stored licence key, deleted before the licence tests so that they start without one.
     */
    private static final File KEY_FILE = new File(AppProperties.FOLDER, "licence.key");

    /**
     * Waits for a shown dialog, then closes it as its user would.
     */
    private static void dismiss(Predicate<Dialog> which) throws Exception {
        Dialog[] found = new Dialog[1];
        // The assignment inside the predicate keeps the match and always yields true, so the
        // dialog found is the one that gets closed.
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof Dialog && w.isVisible()
                && which.test((Dialog) w) && (found[0] = (Dialog) w) != null));
        SwingUtilities.invokeAndWait(() -> found[0].setVisible(false));
    }

    @Test
    void startChecksTheLicenceAndASecondStartBringsTheWindowBack() throws Exception {
        resetDatabase();
        Files.deleteIfExists(KEY_FILE.toPath());
        // Opening and closing a socket on port 0 borrows a free port for the instance manager.
        try (ServerSocket free = new ServerSocket(0)) {
            InstanceManager.port = free.getLocalPort();
        }
        AppProperties props = props();
        props.setProperty("machine.uniqueinstance", "true");
        JRootFrame[] frame = new JRootFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new JRootFrame());
        // Posted rather than waited for, so this thread stays free to close the dialogs shown
        // during the start.
        EventQueue.invokeLater(() -> frame[0].initFrame(props));

        dismiss(dialog -> "Erreur de licence".equals(dialog.getTitle()));
        dismiss(dialog -> dialog instanceof MarqueAndLicenseDialogue);
        waitFor(() -> !AppLocal.licenActived);
        assertTrue(frame[0].isVisible());

        SwingUtilities.invokeAndWait(() -> frame[0].setExtendedState(Frame.ICONIFIED));
        waitFor(() -> frame[0].getExtendedState() == Frame.ICONIFIED);
        // Acts as a second start would, and must bring the window back to its normal state.
        InstanceManager.find().restoreWindow();
        waitFor(() -> frame[0].getExtendedState() == Frame.NORMAL);
        // Closing the window would end the test run with the program.
        SwingUtilities.invokeAndWait(() -> frame[0].setVisible(false));
    }

    @Test
    void licenceKeyIsStoredAndRefused() throws Exception {
        Files.deleteIfExists(KEY_FILE.toPath());
        MarqueAndLicenseDialogue dialog = new MarqueAndLicenseDialogue(null, false);
        // With no key stored there is nothing to check, and the result is null.
        assertNull(dialog.checkLicense());
        dialog.m_key.setText("AAAAA-BBBBB-CCCCC-DDDDD");
        dialog.saveLicense();
        assertNotEquals(ValidationStatus.LICENSE_VALID, dialog.checkLicense().getValidationStatus());
        assertEquals("Statut de la licence : " + dialog.checkLicense().getValidationStatus(), dialog.m_status.getText());
        // Removes the key again so other tests start without one.
        Files.delete(KEY_FILE.toPath());
    }

    @Test
    void closingEndsTheSessionAndTheJournalRecordsTheStop() throws Exception {
        resetDatabase();
        JRootApp app = startApp();
        Window window = SwingUtilities.getWindowAncestor(app);
        SwingUtilities.invokeAndWait(app::tryToClose);
        // The window was disposed, and any later login fails with BasicException.
        assertFalse(window.isDisplayable());
        assertThrows(BasicException.class, () -> app.login("1234"));

        Journal.writeToJET(new Event(40, "Arret de l'application", " ", "la Cause d'Arret  ", 1L, "normal"));
        List<String> journal = Files.readAllLines(new File(AppLocal.JOURNAL_FILE).toPath());
        // The last line is the new event, its fields joined by semicolons with their spaces kept.
        assertEquals("40;Arret de l'application; ;la Cause d'Arret  ;1;normal", journal.get(journal.size() - 1));
    }

    @Test
    void textsComeFromBothBundles() {
        assertEquals("Enregistrer", AppLocal.getIntString("button.save"));
        // The argument is put into the message text.
        assertEquals("Statut de la licence : LICENSE_INVALID", AppLocal.getIntString("message.licencestatus", "LICENSE_INVALID"));
        // An unknown key comes back as itself.
        assertEquals("no.such.text", AppLocal.getIntString("no.such.text"));
        assertEquals("Valider", AppLocal.getBundle("erp_messages").getString("button.validate"));
        assertTrue(AppLocal.getRessourceAsStream("/procaisse.sql") != null);
    }
}
