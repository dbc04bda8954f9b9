package com.telvozo.pos.util;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Values of the machine the screens are sized from.
 */
public class AppVarUtils {

    public static Dimension getScreenDimension() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }
}
