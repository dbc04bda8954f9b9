package com.telvozo.pos.ticket;

/**
 * A category of the catalogue, with the file name of its image.
 */
public class CategoryInfo {

    private final int id;
    private final String name;
    private final String path;

    public CategoryInfo(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
