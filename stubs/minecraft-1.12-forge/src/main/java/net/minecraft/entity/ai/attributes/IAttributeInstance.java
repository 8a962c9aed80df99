// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
	IAttribute getAttribute();

	double getBaseValue();

	void setBaseValue(double value);

	/** The value in effect; the stand-in has no modifiers, so the base value. */
	double getAttributeValue();
}
