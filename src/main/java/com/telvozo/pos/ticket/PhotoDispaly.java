package com.telvozo.pos.ticket;

/**
 * Declared by the shared state in AppLocal; no screen of this program fills it yet.
 */
public class PhotoDispaly {
}
