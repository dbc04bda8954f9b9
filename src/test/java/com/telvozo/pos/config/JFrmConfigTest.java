/*
 * Starts from a configuration that points at port 1, where no database answers. The test then
 * enters the right URL, user and password in the settings window and fires its buttons. The file
 * it saves must let the app start.
 */
package com.telvozo.pos.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.TestSupport;
import com.telvozo.pos.forms.AppProperties;
import com.telvozo.pos.forms.JRootApp;

import java.awt.Component;
import java.nio.file.Path;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JFrmConfigTest {

    @Test
    void unreachableDatabaseIsMendedInTheSettingsWindow(@TempDir Path dir) throws Exception {
        TestSupport.resetDatabase();
        String file = dir.resolve("procaisse.properties").toString();
        AppProperties props = new AppProperties(file);
        // Port 1 makes the connection fail, so initApp returns false.
        props.setProperty("db.URL", "jdbc:mariadb://localhost:1/procaisse_test");
        assertFalse(new JRootApp().initApp(props));

        JFrmConfig config = new JFrmConfig(props);
        config.m_fields[0].setText(TestSupport.URL);
        config.m_fields[1].setText("procaisse");
        config.m_fields[2].setText("procaisse");
        // Fires every button placed directly in the content pane.
        for (Component component : config.getContentPane().getComponents()) {
            if (component instanceof JButton) {
                ((JButton) component).doClick();
            }
        }
        // Reads the file back from disk, so the values must have been written, not just held in
        // memory.
        AppProperties saved = new AppProperties(file);
        assertEquals(TestSupport.URL, saved.getProperty("db.URL"));
        assertTrue(new JRootApp().initApp(saved));
    }
}
