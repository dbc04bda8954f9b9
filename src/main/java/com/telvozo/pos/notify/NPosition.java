package com.telvozo.pos.notify;

/**
 * Where a notice stands on the screen, as fractions of its width and height.
 */
public enum NPosition {

    CENTER(0.5, 0.5);

    final double x;
    final double y;

    NPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
