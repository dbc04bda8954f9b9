package com.telvozo.pos.forms;

import com.license4j.License;
import com.license4j.LicenseValidator;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The licence dialog: the key entered is stored on this machine and validated by license4j.
 */
public class MarqueAndLicenseDialogue extends JDialog {

    private static final File KEY_FILE = new File(AppProperties.FOLDER, "licence.key");

    final JTextArea m_key = new JTextArea(6, 50);
    final JLabel m_status = new JLabel(" ");

    public MarqueAndLicenseDialogue(Frame parent, boolean modal) {
        super(parent, AppLocal.getIntString("title.licence"), modal);
        JButton validate = new JButton(AppLocal.getIntString("button.validate"));
        validate.addActionListener(evt -> saveLicense());
        add(new JLabel(AppLocal.getIntString("label.licencekey")), BorderLayout.NORTH);
        add(new JScrollPane(m_key), BorderLayout.CENTER);
        add(m_status, BorderLayout.SOUTH);
        add(validate, BorderLayout.EAST);
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * The validation of the stored key, or null while no key is stored.
     */
    public License checkLicense() {
        String key;
        try {
            key = new String(Files.readAllBytes(KEY_FILE.toPath()), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            return null;
        }
        // The public key that licences are signed for is not part of this code base, so license4j
        // refuses every key.
        return LicenseValidator.validate(key, null, AppLocal.APP_ID, null, null, null, null);
    }

    /**
     * Stores the key entered, validates it and shows the result.
     */
    void saveLicense() {
        try {
            KEY_FILE.getParentFile().mkdirs();
            Files.write(KEY_FILE.toPath(), m_key.getText().trim().getBytes(StandardCharsets.UTF_8));
            m_status.setText(AppLocal.getIntString("message.licencestatus", checkLicense().getValidationStatus()));
        } catch (IOException ex) {
            m_status.setText(ex.getMessage());
        }
    }
}
