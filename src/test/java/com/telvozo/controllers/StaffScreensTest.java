/*
 * Drives the staff login screens on a freshly loaded database. A manager goes in and comes back
 * out, a wrong PIN is masked, reported and erased, and a cashier is turned back while the cash
 * session is closed.
 */
package com.telvozo.controllers;

import static com.telvozo.TestSupport.click;
import static com.telvozo.TestSupport.node;
import static com.telvozo.TestSupport.resetDatabase;
import static com.telvozo.TestSupport.startApp;
import static com.telvozo.TestSupport.text;
import static com.telvozo.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.notify.NotifyWindow;

import java.awt.Window;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StaffScreensTest {

    /**
     * Taps each character of the PIN as a button, found by id or by text prefix, then confirms
     * with Valider.
     */
    private static void type(JRootApp app, String pin) throws Exception {
        for (String digit : pin.split("")) {
            click(app, digit);
        }
        click(app, "Valider");
    }

    @Test
    void managerLogsInToTheKioskAndComesBack() throws Exception {
        resetDatabase();
        JRootApp app = startApp();
        click(app, "Manager");
        click(app, "btn_back");
        assertNotNull(node(app, "btn_caissier"));
        click(app, "Manager");

        // A two-digit PIN fails. The label shows one star per digit, and each Effacer removes one
        // star.
        type(app, "99");
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof NotifyWindow && w.isVisible()));
        assertEquals("**", text(app, "labelPassword"));
        click(app, "Effacer");
        click(app, "Effacer");
        assertEquals("", text(app, "labelPassword"));

        // 1234 is the manager PIN of the loaded schema, and logging in sets AppLocal.user.
        type(app, "1234");
        assertEquals("Manager", AppLocal.user.getName());
        assertNotNull(node(app, "btn_start"));
        click(app, "btn_exit");
        assertNotNull(node(app, "btn_manager"));
    }

    @Test
    void cashierIsTurnedBackWhileTheRegisterIsClosed() throws Exception {
        // Giving every cash session an end date closes the register before the app starts.
        resetDatabase("UPDATE closedcash SET dateend = NOW()");
        JRootApp app = startApp();
        click(app, "Caissier");
        type(app, "123666");
        assertTrue(text(app, "label_message").contains("caisse est ferm\u00e9e"));
        click(app, "Retour");
        assertNotNull(node(app, "btn_caissier"));
    }
}
