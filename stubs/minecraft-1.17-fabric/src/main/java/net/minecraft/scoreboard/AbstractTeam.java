// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.scoreboard;

public abstract class AbstractTeam {
	public boolean isEqual(AbstractTeam team) {
		return team != null && this == team;
	}

	public abstract String getName();

	public abstract boolean shouldShowFriendlyInvisibles();

	public abstract VisibilityRule getNameTagVisibilityRule();

	/** Who sees the name tags of a team's members. */
	public enum VisibilityRule {
		ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
	}
}
