package com.telvozo.pos.forms;

/**
 * A member of staff, or the kiosk account, found by PIN.
 */
public class AppUser {

    private final int id;
    private final String name;

    public AppUser(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
