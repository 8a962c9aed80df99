/*
 * Mixin targeting EntityRenderDispatcher that declares no members or injections.
 */
package net.zalvaza.bookworm.mixins;

import net.minecraft.client.render.entity.EntityRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(EntityRenderDispatcher.class)
public class ClientMixin {
}
