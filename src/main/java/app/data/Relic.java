/*
 * Describes one relic by uid, tier, name, state, vaulted value and its Reward list, and maps the
 * tier to a background drawable. setRelicUIDonRewards links each reward back to the relic by
 * copying uid into it, so it has to run after both uid and rewards are set.
 */
package app.data;

import com.welberio.warframe_relics.free.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Relic {

    private ArrayList<Reward> rewards = new ArrayList<>();

    private String uid = "";

    private String tier = "";

    private String relicName = "";

    private String state = "";
    private int vaulted;

    // Unknown tiers fall back to the Axi background.
    public final int getDrawableBackground() {
        String tier = this.tier;
        // Dispatches on the string hash and then confirms with equals, so a string with a
        // colliding hash still falls to the Axi default; matching is case-sensitive, for example
        // "lith" returns relic_axi while "Lith" returns relic_lith.
        switch (tier.hashCode()) {
            default:
                return R.drawable.relic_axi;
            case 66290:
                // The equals result is not used here; the Axi case leaves the switch and reaches
                // the final return, which gives the same drawable as the default.
                tier.equals("Axi");
                break;
            case 78200:
                if (tier.equals("Neo")) {
                    return R.drawable.relic_neo;
                }
                break;
            case 2368721:
                if (tier.equals("Lith")) {
                    return R.drawable.relic_lith;
                }
                break;
            case 2394644:
                return tier.equals("Meso") ? R.drawable.relic_meso : R.drawable.relic_axi;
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

    public final void setRelicName(String relicName) {
        Intrinsics.checkNotNullParameter(relicName, "<set-?>");
        this.relicName = relicName;
    }

    /**
     * Copies the current uid into every reward in the list; a later setUid, or a reward added
     * afterwards, is not reflected until this runs again.
     */
    public final void setRelicUIDonRewards() {
        for (Reward reward : this.rewards) {
            reward.setRelicUID(this.uid);
        }
    }

    public final void setRewards(ArrayList<Reward> rewards) {
        Intrinsics.checkNotNullParameter(rewards, "<set-?>");
        this.rewards = rewards;
    }

    public final void setState(String state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    public final void setTier(String tier) {
        Intrinsics.checkNotNullParameter(tier, "<set-?>");
        this.tier = tier;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }

    public final void setVaulted(int vaulted) {
        this.vaulted = vaulted;
    }

    public String toString() {
        return "Relicv2(uid='" + this.uid + "', tier=" + this.tier + ", relicName=" + this.relicName + ", state=" + this.state + ", vaulted=" + getVaulted() + ", rewards=" + this.rewards.size() + ")";
    }
}
