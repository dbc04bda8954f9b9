/*
 * Stand-in for the comtel2000 on-screen keyboard, whose release with these calls is not served
 * here. It keeps the calls the kiosk and the main window make and shows no keyboard.
 */
package org.comtel2000.keyboard.control;

import java.util.Locale;

public class KeyBoardPopup {

    private final Locale locale;
    private final DefaultLayer layer;

    KeyBoardPopup(Locale locale, DefaultLayer layer) {
        this.locale = locale;
        this.layer = layer;
    }

    /**
     * The real keyboard shows itself when a text input gains focus; this stand-in has none to show.
     */
    public void addGlobalFocusListener() {
    }
}
