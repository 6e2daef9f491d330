package app.data;

import com.welberio.warframe_relics.free.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One reward drop; chance is kept as a String, and relicUID and missionName are stamped in by
 * Relic and Mission.
 */
public final class Reward {
    private String uid = "";

    private String itemName = "";

    private String rarity = "";

    private String chance = "";

    private String rotation = "";

    private String missionName = "";

    private String relicUID = "";

    /**
     * A null list gives false. Matches compare the entry's part name with this reward's itemName,
     * ignoring case, and stop at the first hit.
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
        String str = this.rarity;
        // Each branch confirms with equals after the hash test, so only exact, case-sensitive
        // "Rare" or "Uncommon" get their icons.
        int hashCode = str.hashCode();
        if (hashCode != -403667484) {
            if (hashCode != 2539714) {
                if (hashCode == 2024019467) {
                    // The result is ignored because the common icon is returned for every path
                    // that falls through.
                    str.equals("Common");
                }
            } else {
                if (str.equals("Rare")) {
                    return R.drawable.ic_rare;
                }
            }
        } else {
            if (str.equals("Uncommon")) {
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

    public final void setChance(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.chance = str;
    }

    public final void setItemName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.itemName = str;
    }

    public final void setMissionName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.missionName = str;
    }

    public final void setRarity(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.rarity = str;
    }

    public final void setRelicUID(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.relicUID = str;
    }

    public final void setRotation(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.rotation = str;
    }

    public final void setUid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uid = str;
    }

    public String toString() {
        String str = this.uid;
        String str2 = this.itemName;
        String str3 = this.rarity;
        String str4 = this.chance;
        String str5 = this.rotation;
        String str6 = this.missionName;
        String str7 = this.relicUID;
        return "Rewardv2(uid='" + str + "', itemName=" + str2 + ", rarity=" + str3 + ", chance=" + str4 + ", rotation=" + str5 + ", missionName=" + str6 + ", relicUID=" + str7 + ")";
    }
}
