package com.telvozo.pos.util;

/**
 * The operating system the program runs on. JRootFrame keeps one; nothing reads it yet.
 */
public class OSValidator {
}
