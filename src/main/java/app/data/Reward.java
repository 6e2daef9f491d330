/*
 * Describes one reward with uid, item name, rarity, chance, rotation, plus the mission name and
 * relic uid that Mission.updateRewards and Relic.setRelicUIDonRewards write into it. It also maps
 * rarity to an icon and checks whether its item name appears among the part names of a list of
 * Item objects.
 */
package app.data;

import com.welberio.warframe_relics.free.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Reward {
    private String uid = "";

    private String itemName = "";

    private String rarity = "";

    private String chance = "";

    private String rotation = "";

    /**
     * Empty until Mission.updateRewards sets it.
     */
    private String missionName = "";

    /**
     * Empty until Relic.setRelicUIDonRewards copies the owning relic's uid in.
     */
    private String relicUID = "";

    /**
     * Returns true on the first item whose part name equals itemName ignoring case, so "Forma
     * Blueprint" matches "forma blueprint"; a null or empty list gives false.
     */
    public final boolean existsInList(List<Item> list) {
        if (list != null) {
            for (Item item : list) {
                if (StringsKt.equals(item.getPartName(), this.itemName, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final String getChance() {
        return this.chance;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final String getMissionName() {
        return this.missionName;
    }

    public final String getRarity() {
        return this.rarity;
    }

    // Unknown rarities fall back to the common icon.
    public final int getRarityDrawable() {
        String rarity = this.rarity;
        int hashCode = rarity.hashCode();
        // Tests the hash first and confirms with equals, so a string with a colliding hash still
        // lands on the common icon; matching is case-sensitive, so "rare" gives ic_common.
        if (hashCode != -403667484) {
            if (hashCode != 2539714) {
                if (hashCode == 2024019467) {
                    // The equals result is unused; "Common" leaves the branch and reaches the
                    // final return like any unknown value.
                    rarity.equals("Common");
                }
            } else {
                if (rarity.equals("Rare")) {
                    return R.drawable.ic_rare;
                }
            }
        } else {
            if (rarity.equals("Uncommon")) {
                return R.drawable.ic_uncommon;
            }
        }
        return R.drawable.ic_common;
    }

    public final String getRelicUID() {
        return this.relicUID;
    }

    public final String getRotation() {
        return this.rotation;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setChance(String chance) {
        Intrinsics.checkNotNullParameter(chance, "<set-?>");
        this.chance = chance;
    }

    public final void setItemName(String itemName) {
        Intrinsics.checkNotNullParameter(itemName, "<set-?>");
        this.itemName = itemName;
    }

    public final void setMissionName(String missionName) {
        Intrinsics.checkNotNullParameter(missionName, "<set-?>");
        this.missionName = missionName;
    }

    public final void setRarity(String rarity) {
        Intrinsics.checkNotNullParameter(rarity, "<set-?>");
        this.rarity = rarity;
    }

    public final void setRelicUID(String relicUID) {
        Intrinsics.checkNotNullParameter(relicUID, "<set-?>");
        this.relicUID = relicUID;
    }

    public final void setRotation(String rotation) {
        Intrinsics.checkNotNullParameter(rotation, "<set-?>");
        this.rotation = rotation;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }

    public String toString() {
        return "Rewardv2(uid='" + this.uid + "', itemName=" + this.itemName + ", rarity=" + this.rarity + ", chance=" + this.chance + ", rotation=" + this.rotation + ", missionName=" + this.missionName + ", relicUID=" + this.relicUID + ")";
    }
}
