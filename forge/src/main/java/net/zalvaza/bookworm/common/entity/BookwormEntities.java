package net.zalvaza.bookworm.common.entity;

public class BookwormEntities {

	/**
	 * Registers the edition's entities. It has no concrete entity of its own: EntityNPC is
	 * abstract and made for other mods, which register their own NPCs. So nothing is registered.
	 */
	public static void registerEntities() {
	}
}
