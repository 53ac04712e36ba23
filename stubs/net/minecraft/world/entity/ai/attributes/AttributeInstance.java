// Stand-in: Minecraft's AttributeInstance, of max health (20).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance extends HashMap<UUID, AttributeModifier> {

    public void m_22120_(UUID id) {
        remove(id);
    }

    public double m_22135_() {
        // Unlike Minecraft, the sum is never clamped to the attribute's range.
        return 20 + values().stream().mapToDouble(AttributeModifier::amount).sum();
    }

    public void m_22125_(AttributeModifier modifier) {
        put(modifier.id(), modifier);
    }
}
