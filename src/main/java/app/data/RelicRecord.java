/*
 * Flat record joining a relic's tier, name and state with mission, planet, game mode, rotation,
 * rarity, chance and event values. The setters accept null, so any field may be null after a set,
 * and the shared COMPARE_BY_CHANCE comparator sorts records by their parsed chance.
 */
package app.data;

import java.util.Comparator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RelicRecord {

    /**
     * Static holder whose getter returns the same COMPARE_BY_CHANCE instance as the field.
     */
    public static final Companion Companion = new Companion(null);

    // Highest chance first; a missing chance counts as 0.
    public static final Comparator<RelicRecord> COMPARE_BY_CHANCE = (a, b) -> {
        // Parses b's chance first so the comparison runs b against a, which puts the larger chance
        // first: with a at "12.5" and b at "3", compare(3.0, 12.5) is negative and a sorts ahead.
        String bChance = b.getChance();
        // Only null maps to 0.0; the empty-string default is not null, so parseDouble throws
        // NumberFormatException for it or for any other non-numeric text.
        double bValue = bChance == null ? 0.0d : Double.parseDouble(bChance);
        String aChance = a.getChance();
        return Double.compare(bValue, aChance == null ? 0.0d : Double.parseDouble(aChance));
    };
    private String gameMode = "";

    private String planetName = "";

    private String missionName = "";

    private String rotation = "";

    private String tier = "";

    private String relicName = "";

    private String state = "";

    private String rarity = "";

    private String chance = "";

    /**
     * Boxed so it can hold null, unlike the primitive flag on Mission; it starts as false.
     */
    private Boolean event = false;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Comparator<RelicRecord> getCOMPARE_BY_CHANCE() {
            return RelicRecord.COMPARE_BY_CHANCE;
        }
    }

    public final String getChance() {
        return this.chance;
    }

    public final Boolean getEvent() {
        return this.event;
    }

    public final String getGameMode() {
        return this.gameMode;
    }

    public final String getMissionName() {
        return this.missionName;
    }

    public final String getPlanetName() {
        return this.planetName;
    }

    public final String getRarity() {
        return this.rarity;
    }

    public final String getRelicName() {
        return this.relicName;
    }

    public final String getRotation() {
        return this.rotation;
    }

    public final String getState() {
        return this.state;
    }

    public final String getTier() {
        return this.tier;
    }

    public final void setChance(String chance) {
        this.chance = chance;
    }

    public final void setEvent(Boolean event) {
        this.event = event;
    }

    public final void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public final void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public final void setPlanetName(String planetName) {
        this.planetName = planetName;
    }

    public final void setRarity(String rarity) {
        this.rarity = rarity;
    }

    public final void setRelicName(String relicName) {
        this.relicName = relicName;
    }

    public final void setRotation(String rotation) {
        this.rotation = rotation;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setTier(String tier) {
        this.tier = tier;
    }
}
