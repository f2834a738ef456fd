/*
 * Declares the goggles' armor material as an enum constant that holds its namespaced name, which
 * m_6082_ hands back to the game.
 */
package com.yourname.thermalvision.registry;

import net.minecraft.world.item.ArmorMaterial;

public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * The namespaced name points the game at
     * thermal_vision:textures/models/armor/thermal_goggles_layer_1.png.
     */
    THERMAL_GOGGLES("thermal_vision:thermal_goggles");

    private final String name;

    ModArmorMaterials(String name) {
        this.name = name;
    }

    @Override
    public String m_6082_() {
        return name;
    }
}
