package app.data;

import com.welberio.warframe_relics.free.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * A relic with its tier, name, state, vaulted flag and reward list; string fields default to empty
 * and never hold null through the setters.
 */
public final class Relic {

    private ArrayList<Reward> rewards = new ArrayList<>();

    private String uid = "";

    private String tier = "";

    private String relicName = "";

    private String state = "";
    private int vaulted;

    // Unknown tiers fall back to the Axi background.
    public final int getDrawableBackground() {
        String str = this.tier;
        // Switches on hashCode and then confirms with equals, so a hash collision cannot pick the
        // wrong drawable. Matching is case-sensitive: "lith" gets the Axi background.
        switch (str.hashCode()) {
            default:
                return R.drawable.relic_axi;
            case 66290:
                // The result is ignored because Axi is also the fallback returned after the
                // switch.
                str.equals("Axi");
                break;
            case 78200:
                if (str.equals("Neo")) {
                    return R.drawable.relic_neo;
                }
                break;
            case 2368721:
                if (str.equals("Lith")) {
                    return R.drawable.relic_lith;
                }
                break;
            case 2394644:
                return str.equals("Meso") ? R.drawable.relic_meso : R.drawable.relic_axi;
        }
        return R.drawable.relic_axi;
    }

    public final String getRelicName() {
        return this.relicName;
    }

    public final ArrayList<Reward> getRewards() {
        return this.rewards;
    }

    public final String getState() {
        return this.state;
    }

    public final String getTier() {
        return this.tier;
    }

    public final String getUid() {
        return this.uid;
    }

    public final int getVaulted() {
        return this.vaulted;
    }

    public final void setRelicName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.relicName = str;
    }

    /**
     * Copies this relic's uid onto every current reward, so call it after both setUid and
     * setRewards; calling it earlier leaves rewards with a stale or empty relicUID.
     */
    public final void setRelicUIDonRewards() {
        ArrayList<Reward> arrayList = this.rewards;
        for (Reward reward : arrayList) {
            reward.setRelicUID(this.uid);
        }
    }

    public final void setRewards(ArrayList<Reward> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.rewards = arrayList;
    }

    public final void setState(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.state = str;
    }

    public final void setTier(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.tier = str;
    }

    public final void setUid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uid = str;
    }

    public final void setVaulted(int i) {
        this.vaulted = i;
    }

    public String toString() {
        String str = this.uid;
        String str2 = this.tier;
        String str3 = this.relicName;
        String str4 = this.state;
        int vaulted = getVaulted();
        int size = this.rewards.size();
        // The label says "Relicv2", not the class name; anything parsing this text depends on that
        // prefix.
        return "Relicv2(uid='" + str + "', tier=" + str2 + ", relicName=" + str3 + ", state=" + str4 + ", vaulted=" + vaulted + ", rewards=" + size + ")";
    }
}
