package net.zalvaza.bookworm.mixins;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Mixin bound to class_3218; the class body is empty.
 */
@Mixin(class_3218.class)
public class EntitySpawnMixin {
}
