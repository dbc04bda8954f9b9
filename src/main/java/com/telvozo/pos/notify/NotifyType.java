package com.telvozo.pos.notify;

import java.awt.Color;

/**
 * The kinds of notice, each with its colour.
 */
public enum NotifyType {

    WARNING_NOTIFICATION(new Color(255, 165, 0));

    final Color color;

    NotifyType(Color color) {
        this.color = color;
    }
}
