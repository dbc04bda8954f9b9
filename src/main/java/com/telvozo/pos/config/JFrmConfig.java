/*
 * Builds one label and text field per settings key in a two-column grid, filled from the given
 * properties. The save button copies the fields back into that same properties object and writes
 * the file, and the status label reports the outcome. KEYS and m_fields are matched by index.
 */
package com.telvozo.pos.config;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.AppProperties;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The settings window, opened when the database cannot be reached: its URL, user and password,
 * saved to the settings file.
 */
public class JFrmConfig extends JFrame {

    /**
     * The order must match m_fields: index i of each array belongs to the same setting, and the
     * third field hides what is typed.
     */
    private static final String[] KEYS = {"db.URL", "db.user", "db.password"};

    final JTextField[] m_fields = {new JTextField(30), new JTextField(30), new JPasswordField(30)};
    final JLabel m_status = new JLabel(" ");

    public JFrmConfig(final AppProperties props) {
        super(AppLocal.getIntString("title.config"));
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        for (int i = 0; i < KEYS.length; i++) {
            fields.add(new JLabel(AppLocal.getIntString("label." + KEYS[i])));
            m_fields[i].setText(props.getProperty(KEYS[i]));
            fields.add(m_fields[i]);
        }
        JButton save = new JButton(AppLocal.getIntString("button.save"));
        save.addActionListener(evt -> save(props));
        add(fields, BorderLayout.CENTER);
        add(save, BorderLayout.EAST);
        add(m_status, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    private void save(AppProperties props) {
        for (int i = 0; i < KEYS.length; i++) {
            // The values go into props before writing, so the in-memory settings keep the edits
            // even when saving to the file fails.
            props.setProperty(KEYS[i], m_fields[i].getText());
        }
        try {
            props.save();
            m_status.setText(AppLocal.getIntString("message.saved"));
        } catch (IOException ex) {
            m_status.setText(ex.getMessage());
        }
    }
}
