package com.telvozo.pos.notify;

import com.telvozo.pos.util.AppVarUtils;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * A notice that shows a message at a place of the screen and closes itself after a delay in
 * milliseconds. It may be made from any thread: it is shown on the Swing thread.
 */
public class NotifyWindow extends JWindow {

    final JLabel m_message;

    public NotifyWindow(JFrame owner, NotifyType type, String message, int delay, NPosition position) {
        super(owner);
        m_message = new JLabel(message, SwingConstants.CENTER);
        m_message.setOpaque(true);
        m_message.setBackground(type.color);
        m_message.setFont(m_message.getFont().deriveFont(Font.BOLD, 20f));
        m_message.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
        EventQueue.invokeLater(() -> {
            add(m_message);
            pack();
            Dimension screen = AppVarUtils.getScreenDimension();
            setLocation((int) (screen.width * position.x - getWidth() / 2), (int) (screen.height * position.y - getHeight() / 2));
            setAlwaysOnTop(true);
            setVisible(true);
            Timer timer = new Timer(delay, evt -> dispose());
            timer.setRepeats(false);
            timer.start();
        });
    }
}
