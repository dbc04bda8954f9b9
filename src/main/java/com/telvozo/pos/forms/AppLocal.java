/*
 * Process-wide holder of static state shared across screens: application constants, session values
 * such as the current user, tickets, printers, restaurant details and licence data, plus access to
 * localized messages. A static initializer builds one LocaleResources over two bundle names, and
 * getIntString, getBundle and getRessourceAsStream all delegate to it. The fields are public
 * mutable statics with no synchronization, so any reader sees whatever value was last stored.
 */
package com.telvozo.pos.forms;

import com.license4j.LicenseText;
import com.telvozo.beans.LocaleResources;
import com.telvozo.pos.ticket.MarqueNFC;
import com.telvozo.pos.ticket.PhotoDispaly;
import com.telvozo.pos.ticket.PrinterInfo;
import com.telvozo.pos.ticket.TableInfo;
import com.telvozo.pos.ticket.TicketInfo;

import java.awt.Color;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.comtel2000.swing.control.KeyBoardWindow;

/**
 * Localise l'application selon la l'appareil courant definit dans la fenêtre de localisation
 *
 */
public class AppLocal {

    public static final String APP_NAME = "Procaisse";
    /**
     * Resolved once at class load from the user.home system property, as a JET.csv file inside a
     * procaisse-properties folder under the home directory.
     */
    public static final String JOURNAL_FILE = System.getProperty("user.home") + File.separator
            + "procaisse-properties" + File.separator + "JET.csv";
    public static final String APP_ID = "procaisse";
    public static int Client_ID = -1;
    public static int Address_ID = -1;
    public static boolean demandeLivraison = false;
    public static String view_back = null;
    public static String view_current = null;
    public static TicketInfo ticket = null;
    public static TicketInfo ticketLV = null;
    public static String view = null;
    public static String viewSearch = null;
    public static String SQLFunction = "IFNULL";
    public static PrinterInfo printerCaisse = null;
    public static PrinterInfo printerEcranSuivi = null;
    public static int dateStart = 0;
    public static int dateEnd = 0;
    public static String modeOrder = null;
    /**
     * Fixed RGB colour (30, 144, 255), built once and shared.
     */
    public static final Color color = new Color(30, 144, 255);
    public static TicketInfo ticketLivraison = null;
    public static TicketInfo ticketSP = null;
    public static String token = null;
    public static KeyBoardWindow window = null;
    public static boolean chooseTable = false;
    public static TableInfo table = null;
    public static String licence = null;
    public static String nameRestaurant = null;
    public static String addressRestaurant = null;
    public static String phoneRestaurant = null;
    public static String footer = null;
    public static String header = null;
    public static String messageWelcome = null;
    public static String addressResto = null;
    public static AppUser user = null;
    public static String lat = null;
    public static String lon = null;
    public static String displayTable = null;
    /**
     * Created eagerly, so it starts empty rather than null.
     */
    public static List<PhotoDispaly> photos = new ArrayList<>();
    public static int timeSlide = 0;
    public static boolean changeUser = false;
    public static String urlDB = null;
    public static LicenseText licenseText = null;
    public static String adresseFromMarque;
    public static MarqueNFC marqueNFC = null;
    public static boolean confTable = false;
    public static boolean ISPLUSTARD = false;
    public static boolean ISRENDMONNAIE = false;
    public static boolean IS_STATS_ONLINE_ENABLED = false;
    public static boolean autoCutter = false;
    public static String modeCaisse;

    /**
     * Kiosk order in progress. TypeOrdercontroller.initialize assigns a new ticket, the payment
     * and summary screens then modify and save it, and loadPanier guards against its initial null.
     */
    public static TicketInfo ticketBorne = null;

    /**
     * Private constructor so the class is used only through its static members.
     */
    private AppLocal() {
    }

    public static final String APP_VERSION = "3.91.73";
    /**
     * Assigned exactly once in the static block below, before any lookup method can run.
     */
    private static final LocaleResources m_resources; // Los recursos de idioma de la aplicacion

    public static String currency = null;
    public static boolean licenActived = true;

    static {
        // Runs when the class is loaded, so both bundle names are registered before the first
        // getIntString call.
        m_resources = new LocaleResources();
        m_resources.addBundleName("pos_messages");
        m_resources.addBundleName("erp_messages");
    }
    public static String pathon = "JSFMlDMepN\n"
            + "qNHJ4q7JYjma4SjuZGqXqlXg1qoGDBGKn7uEmwyU8TqaA94+ojDE9V89jwRBcA5KQcKxa9ODnOTh\n"
            + "mw+JsEckC+KXTh0MOSQQoFWPXanQNda5VLUgcdzIPpYuW56l2OmQBoGKsiZdAqA2+BnK3BfPFrrL\n"
            + "WZuqOx28JpwQ7h+SJLkUaqyAVYaK0Bacy+bv4c5ZSx56Pebr3ibkgzn3g4TCrWCQynrPJAsYwo3H\n"
            + "GQQTCBnBVJ/pEd2byVxhZ8nrwS8lYeLWAOCgM/ISF8IZPseRpjVet5foSw3tv0Qyytvuxwp/PZh7\n"
            + "p4ixHJB+j02DAgMBAAECggEBAIrjOwLIBng1Pdwz1XJnFsIC5200g6DfCLz7n8eVx8N/D9GG5j5Z\n"
            + "brh9z6CmQkMUoQf/FzlicPdvSzQ75hwV3NDZmjzcs4GiHbxqn8LpJWrI9Wv2ZPWcn3YMWBcGu11w\n"
            + "j98AnWnuMKKT+Tk8ggVatcIKrH1GA1LgXpYXY9gRgfRqZ8z2sQCfKG0ZY+CxBAo9yZxeCLt4jO6J\n"
            + "l8n6SUc97HbHRsw9bQR4/j+9ded7j0N+pJQ/Rd7Wxo/GaktYqVdWPdDpe7Hj0W5Q5c98vcEChF1M\n"
            + "6EWqYEjbBWeMN9eOgA/LT2AY4rdf+uRwjbmJ+4sjoXCJIFBPogwLXLgd5f6q/LECgYEA4Ygk2c+y\n"
            + "R9B/8fBK4gtD+PK6GDDTHjsq0BHGDxpbEfgpfFtfrwqY8YMD1ZChaCRabw7WJLueFDuXcGQsMPSE\n"
            + "dgPmjq+C";

    /**
     * Retorna el texto internacionalizado de un literal dado.
     *
     * @param sKey La clave del literal de texto
     * @return El texto internacionalizado correspondiente
     */
    public static String getIntString(String sKey) {
        // Delegates the key lookup to the shared LocaleResources.
        return m_resources.getString(sKey);
    }

    /**
     * Retorna el texto internacionalizado de un literal dado.
     *
     * @param sKey La clave del literal de texto
     * @param sValues Valores variables a colocar como contenido del literal
     * @return El texto internacionalizado correspondiente
     */
    public static String getIntString(String sKey, Object... sValues) {
        // The values are passed through to LocaleResources to fill the variable parts of the
        // literal.
        return m_resources.getString(sKey, sValues);
    }

    /**
     * Returns the named bundle from the same shared resources.
     */
    public static ResourceBundle getBundle(String bundlename) {
        return m_resources.getBundle(bundlename);
    }

    /**
     * Resource streams are also resolved through LocaleResources rather than through the class
     * loader directly.
     */
    public static InputStream getRessourceAsStream(String name) {
        return m_resources.getRessourceAsStream(name);
    }

}
