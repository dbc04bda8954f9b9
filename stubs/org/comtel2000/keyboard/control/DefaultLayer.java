/*
 * Stand-in for the comtel2000 on-screen keyboard, whose release with these calls is not served
 * here. It keeps the calls the kiosk and the main window make and shows no keyboard.
 */
package org.comtel2000.keyboard.control;

public enum DefaultLayer {
    NUMBLOCK
}
