/*
 * Pairs a model with a resource location; both are set once in the constructor and cannot be
 * reassigned.
 */
package net.zalvaza.bookworm.client.animation;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;

public class ResourcedModel {

    private final ModelBase model;

    private final ResourceLocation resource;

    public ResourcedModel(ModelBase model, ResourceLocation resource) {
        this.model = model;
        this.resource = resource;
    }

    public ModelBase getModel() {
        return this.model;
    }

    public ResourceLocation getResource() {
        return this.resource;
    }

}
