/*
 * A named tree node for model parts: each holds its own list of children, and toString shows only
 * the name.
 */
package net.zalvaza.bookworm.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelPartInfo {
	
	public String name;
	public List<ModelPartInfo> children = new ArrayList<>();
	
	@Override
	public String toString() {
		return "ModelPartInfo{" +
                "name='" + name + '\'' +
                '}';
	}
}
