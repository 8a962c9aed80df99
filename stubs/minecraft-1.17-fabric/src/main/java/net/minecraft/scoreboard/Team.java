// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.scoreboard;

/** A scoreboard team with its name-tag rule and whether members see invisible team mates. */
public class Team extends AbstractTeam {
	private final String name;
	private boolean showFriendlyInvisibles = true;
	private VisibilityRule nameTagVisibilityRule = VisibilityRule.ALWAYS;

	public Team(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean shouldShowFriendlyInvisibles() {
		return showFriendlyInvisibles;
	}

	public void setShowFriendlyInvisibles(boolean show) {
		showFriendlyInvisibles = show;
	}

	@Override
	public VisibilityRule getNameTagVisibilityRule() {
		return nameTagVisibilityRule;
	}

	public void setNameTagVisibilityRule(VisibilityRule rule) {
		nameTagVisibilityRule = rule;
	}
}
