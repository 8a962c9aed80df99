/*
 * Mixin targeting ServerWorld that declares no members or injections.
 */
package net.zalvaza.bookworm.mixins;

import net.minecraft.server.world.ServerWorld;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ServerWorld.class)
public class EntitySpawnMixin {
}
