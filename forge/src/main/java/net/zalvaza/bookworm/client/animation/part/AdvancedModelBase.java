package net.zalvaza.bookworm.client.animation.part;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/**
 * A model of AdvancedModelRenderer boxes that remembers a default pose.
 */
public class AdvancedModelBase extends ModelBase {

	/**
	 * Records the current rotation angles and rotation point of each AdvancedModelRenderer of this
	 * model, children included, as its default pose. Call it once the model is built.
	 */
	public void updateDefaultPose() {
		for (ModelRenderer box : this.boxList) {
			if (box instanceof AdvancedModelRenderer) {
				((AdvancedModelRenderer) box).updateDefaultPose();
			}
		}
	}
}
