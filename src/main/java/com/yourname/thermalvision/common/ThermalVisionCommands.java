/*
 * Holds no members; the private constructor only prevents creating instances.
 */
package com.yourname.thermalvision.common;

public final class ThermalVisionCommands {
    private ThermalVisionCommands() {
    }
}
