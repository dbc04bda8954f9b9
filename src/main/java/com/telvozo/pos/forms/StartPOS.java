package com.telvozo.pos.forms;

import com.telvozo.pos.instance.AppMessage;
import com.telvozo.pos.instance.InstanceManager;

import java.awt.EventQueue;
import java.rmi.RemoteException;

/**
 * Starts the till: the settings file is the first argument, or procaisse.properties in the folder
 * of the journal.
 */
public class StartPOS {

    public static void main(final String[] args) throws RemoteException {
        final AppProperties props = new AppProperties(args.length > 0 ? args[0] : null);
        InstanceManager.port = Integer.parseInt(props.getProperty("machine.instanceport", String.valueOf(InstanceManager.port)));

        // With a single instance wanted, a till already running is brought back instead.
        if ("true".equals(props.getProperty("machine.uniqueinstance"))) {
            AppMessage instance = InstanceManager.find();
            if (instance != null) {
                instance.restoreWindow();
                System.exit(0);
            }
        }
        EventQueue.invokeLater(() -> new JRootFrame().initFrame(props));
    }
}
