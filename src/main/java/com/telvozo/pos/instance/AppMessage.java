package com.telvozo.pos.instance;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * What a second start of the program asks of the one already running.
 */
public interface AppMessage extends Remote {

    void restoreWindow() throws RemoteException;
}
