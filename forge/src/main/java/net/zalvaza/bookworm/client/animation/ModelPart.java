package net.zalvaza.bookworm.client.animation;

/**
 * Holds a name and a nested ModelPart, both fixed at construction.
 */
public class ModelPart {
	private final String name;
    private final ModelPart part;
    
    public ModelPart(String name, ModelPart part) {
        this.name = name;
        this.part = part;
    }

	public String getName() {
		return name;
	}

	public ModelPart getPart() {
		return part;
	}
}
