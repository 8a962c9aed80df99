/*
 * Deprecated class whose constructor ignores its folder identifier and stores nothing.
 */
package net.zalvaza.bookworm.client.render;

import net.minecraft.util.Identifier;

@Deprecated
public class SelfLoadedTexture {

	public SelfLoadedTexture(Identifier folderResource) {
		
	}

}
