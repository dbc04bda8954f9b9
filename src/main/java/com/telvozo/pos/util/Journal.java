/*
 * Appends each event as one CSV line to the journal file and creates its parent folders first. The
 * file is opened in append mode on every call, written in UTF-8 and closed again.
 */
package com.telvozo.pos.util;

import com.telvozo.pos.forms.AppLocal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The journal of events (JET), one CSV line per event appended to AppLocal.JOURNAL_FILE.
 */
public class Journal {

    public static void writeToJET(Event event) throws IOException {
        File file = new File(AppLocal.JOURNAL_FILE);
        // mkdirs returns false when the folders already exist; the write goes ahead either way.
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            out.write(event.toCSV() + System.lineSeparator());
        }
    }
}
