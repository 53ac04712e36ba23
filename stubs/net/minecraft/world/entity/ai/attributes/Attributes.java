// Stand-in: Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {

    /**
     * This is a plain string here, not an Attribute.
     */
    public static final Object f_22276_ = "max_health";
}
