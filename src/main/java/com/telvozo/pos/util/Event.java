package com.telvozo.pos.util;

/**
 * One event of the journal: its code, label, detail, cause, time in milliseconds and kind.
 */
public class Event {

    private final int code;
    private final String label;
    private final String detail;
    private final String cause;
    private final long time;
    private final String kind;

    public Event(int code, String label, String detail, String cause, long time, String kind) {
        this.code = code;
        this.label = label;
        this.detail = detail;
        this.cause = cause;
        this.time = time;
        this.kind = kind;
    }

    /**
     * The journal line: the fields in order, separated by semicolons.
     */
    public String toCSV() {
        return code + ";" + label + ";" + detail + ";" + cause + ";" + time + ";" + kind;
    }
}
