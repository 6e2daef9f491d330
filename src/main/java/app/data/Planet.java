/*
 * Groups a planet name with its list of Mission objects; setMissions stores the given list itself
 * rather than a copy, so the caller and this object share it.
 */
package app.data;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Planet {
    private ArrayList<Mission> missions = new ArrayList<>();

    private String name = "";

    public final ArrayList<Mission> getMissions() {
        return this.missions;
    }

    public final String getName() {
        return this.name;
    }

    public final void setMissions(ArrayList<Mission> missions) {
        Intrinsics.checkNotNullParameter(missions, "<set-?>");
        this.missions = missions;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
