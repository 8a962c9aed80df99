/*
 * Lets whoever owns a feature renderer pick the texture identifier per entity;
 * BookwormFeatureRenderer.getTexture calls it on every lookup.
 */
package net.zalvaza.bookworm.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.entity.Entity;
import net.minecraft.util.Identifier;

@Environment(EnvType.CLIENT)
public interface BookwormFeatureRendererContext<T extends Entity> {
	
	Identifier getTexture(T entity);
	
}
