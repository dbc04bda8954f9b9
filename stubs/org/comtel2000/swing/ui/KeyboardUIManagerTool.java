/*
 * Stand-in for the comtel2000 on-screen keyboard, whose release with these calls is not served
 * here. It keeps the calls the kiosk and the main window make and shows no keyboard.
 */
package org.comtel2000.swing.ui;

import org.comtel2000.swing.control.KeyBoardWindow;

public class KeyboardUIManagerTool {

    /**
     * The real tool makes the Swing text fields open the keyboard window; this stand-in has none.
     */
    public static void installKeyboardDefaults(KeyBoardWindow window) {
    }
}
