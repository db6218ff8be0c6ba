/*
 * Selects which of the two message languages the plugin prints.
 */
package com.gmail.elvaleehdj.Staffonline;

public enum Language {
    ENGLISH,
    ESPAÑOL;
}
