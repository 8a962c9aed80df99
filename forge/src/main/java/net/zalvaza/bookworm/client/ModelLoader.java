/*
 * Holds a shared, mutable static list of models paired with their resources.
 */
package net.zalvaza.bookworm.client;

import java.util.ArrayList;
import java.util.List;

import net.zalvaza.bookworm.client.animation.ResourcedModel;

public class ModelLoader {
	public static List<ResourcedModel> models = new ArrayList<>();
}
