package com.telvozo.pos.instance;

import com.telvozo.pos.forms.AppLocal;

import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Registers the running program over RMI on this machine, so that a second start finds it.
 */
public class InstanceManager {

    /**
     * The registry port, machine.instanceport in the settings.
     */
    public static int port = Registry.REGISTRY_PORT;

    private final Registry m_registry;

    public InstanceManager(AppMessage message) throws RemoteException, AlreadyBoundException {
        System.setProperty("java.rmi.server.hostname", "localhost");
        m_registry = LocateRegistry.createRegistry(port);
        m_registry.bind(AppLocal.APP_ID, UnicastRemoteObject.exportObject(message, 0));
    }

    /**
     * The program already running on this machine, or null when there is none.
     */
    public static AppMessage find() {
        try {
            return (AppMessage) LocateRegistry.getRegistry("localhost", port).lookup(AppLocal.APP_ID);
        } catch (RemoteException | NotBoundException ex) {
            return null;
        }
    }
}
