package net.zalvaza.bookworm.client.animation;

import net.minecraft.client.model.ModelRenderer;

/**
 * Holds a name and a ModelRenderer part, both fixed at construction.
 */
public class ModelPart {
	private final String name;
    private final ModelRenderer part;
    
    public ModelPart(String name, ModelRenderer part) {
        this.name = name;
        this.part = part;
    }

	public String getName() {
		return name;
	}

	public ModelRenderer getPart() {
		return part;
	}
}
