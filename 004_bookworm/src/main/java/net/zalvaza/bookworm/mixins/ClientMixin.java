package net.zalvaza.bookworm.mixins;

import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Mixin bound to class_898; the class body is empty.
 */
@Mixin(class_898.class)
public class ClientMixin {
}
