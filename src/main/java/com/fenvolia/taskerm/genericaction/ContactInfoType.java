/*
 * Enum with a single constant, so Phonev2 is its only choice.
 */
package com.fenvolia.taskerm.genericaction;

/**
 * What to read of a picked contact besides its name.
 */
public enum ContactInfoType {
    Phonev2
}
