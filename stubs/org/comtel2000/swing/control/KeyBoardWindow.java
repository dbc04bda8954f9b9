/*
 * Stand-in for the comtel2000 on-screen keyboard, whose release with these calls is not served
 * here. It keeps the calls the kiosk and the main window make and shows no keyboard.
 */
package org.comtel2000.swing.control;

import javax.swing.JWindow;

public class KeyBoardWindow extends JWindow {
}
