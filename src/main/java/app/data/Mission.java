package app.data;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * A mission's drop rewards; the list is held by reference, so callers editing getRewards() change
 * this mission.
 */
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

    public final void setEvent(boolean z) {
        this.event = z;
    }

    public final void setGameMode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.gameMode = str;
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setPlanetName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.planetName = str;
    }

    public final void setRewards(ArrayList<Reward> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.rewards = arrayList;
    }

    public String toString() {
        String str = this.name;
        String str2 = this.gameMode;
        boolean z = this.event;
        String str3 = this.planetName;
        return "Mission(name='" + str + "', gameMode='" + str2 + "', event=" + z + ", planetName='" + str3 + "')";
    }

    /**
     * Stamps the given name onto every reward already in the list; rewards added afterwards are
     * not updated, so call this after filling the list.
     */
    public final void updateRewards(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        ArrayList<Reward> arrayList = this.rewards;
        for (Reward reward : arrayList) {
            reward.setMissionName(str);
        }
    }
}
