/*
 * Task priority levels; declaration order matters because RequestTask compares their ordinals.
 */
package net.jalvovia;

public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;
}
