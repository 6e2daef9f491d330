/*
 * Describes one mission with its name, game mode, planet name, event flag and a list of Reward
 * objects, and can stamp a mission name onto every reward in that list. The list is held by
 * reference: setRewards keeps the caller's list and getRewards hands back the same object, so
 * changes made through either side show up in the other.
 */
package app.data;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Mission {
    private boolean event;

    private String name = "";

    private String gameMode = "";

    private String planetName = "";

    private ArrayList<Reward> rewards = new ArrayList<>();

    public final boolean getEvent() {
        return this.event;
    }

    public final String getGameMode() {
        return this.gameMode;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlanetName() {
        return this.planetName;
    }

    public final ArrayList<Reward> getRewards() {
        return this.rewards;
    }

    public final void setEvent(boolean event) {
        this.event = event;
    }

    public final void setGameMode(String gameMode) {
        Intrinsics.checkNotNullParameter(gameMode, "<set-?>");
        this.gameMode = gameMode;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPlanetName(String planetName) {
        Intrinsics.checkNotNullParameter(planetName, "<set-?>");
        this.planetName = planetName;
    }

    public final void setRewards(ArrayList<Reward> rewards) {
        Intrinsics.checkNotNullParameter(rewards, "<set-?>");
        this.rewards = rewards;
    }

    public String toString() {
        return "Mission(name='" + this.name + "', gameMode='" + this.gameMode + "', event=" + this.event + ", planetName='" + this.planetName + "')";
    }

    /**
     * Writes the given name, not this mission's own name field, into each reward currently in the
     * list; an empty list is a no-op, and rewards added afterwards keep whatever mission name they
     * had.
     */
    public final void updateRewards(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        for (Reward reward : this.rewards) {
            reward.setMissionName(name);
        }
    }
}
