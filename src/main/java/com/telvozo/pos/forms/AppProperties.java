package com.telvozo.pos.forms;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The settings of this till, read from a properties file: by default procaisse.properties in the
 * folder of AppLocal.JOURNAL_FILE. A missing file gives empty settings.
 */
public class AppProperties extends Properties {

    /**
     * The folder of this till's own files: settings, journal, licence key, statistics record.
     */
    public static final File FOLDER = new File(AppLocal.JOURNAL_FILE).getParentFile();

    private final File m_file;

    public AppProperties(String path) {
        m_file = path == null ? new File(FOLDER, "procaisse.properties")
                : new File(path);
        try (InputStream in = new FileInputStream(m_file)) {
            load(in);
        } catch (IOException ex) {
            // No settings yet: the settings window writes them.
        }
    }

    public void save() throws IOException {
        m_file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(m_file)) {
            store(out, AppLocal.APP_NAME);
        }
    }
}
