// Stand-in for Minecraft's WitchModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class WitchModel<T extends Entity> extends EntityModel<T> {

    /**
     * The root part is ignored.
     */
    public WitchModel(ModelPart root) {
    }
}
