/*
 * Stand-in for the comtel2000 on-screen keyboard, whose release with these calls is not served
 * here. It keeps the calls the kiosk and the main window make and shows no keyboard.
 */
package org.comtel2000.keyboard.control;

import java.util.Locale;

public class KeyBoardPopupBuilder {

    private Locale locale = Locale.getDefault();
    private DefaultLayer layer = DefaultLayer.NUMBLOCK;

    public static KeyBoardPopupBuilder create() {
        return new KeyBoardPopupBuilder();
    }

    public KeyBoardPopupBuilder initLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    public KeyBoardPopupBuilder layer(DefaultLayer layer) {
        this.layer = layer;
        return this;
    }

    public KeyBoardPopup build() {
        return new KeyBoardPopup(locale, layer);
    }
}
