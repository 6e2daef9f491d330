/*
 * Shows each reward of one relic as a checkbox row with a rarity icon, and keeps the box in step
 * with the part store in WFRepository. Binding reads the stored part count on the IO dispatcher
 * and sets the box on the main thread. It then installs a listener that adds the part when the box
 * is ticked and removes it when it is unticked.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import app.data.Reward
import app.viewholders.RewardViewHolder

import com.welberio.warframe_relics.free.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import repos.WFRepository

/**
 * The rewards list is indexed by adapter position, so its order is the display order;
 * RelicsAdapter passes it already sorted by descending chance.
 */
class RelicRewardsAdapter(private val rewards: List<Reward>) : RecyclerView.Adapter<RewardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.relic_reward_rv_item_cl, parent, false)
        return RewardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val reward = rewards[position]
        holder.checkBox.text = reward.itemName
        holder.rarityImage.setImageResource(reward.rarityDrawable)
        GlobalScope.launch(Dispatchers.IO) {
            val partCount = WFRepository.getPartCount(reward.itemName)
            withContext(Dispatchers.Main){
                // The query runs off the main thread; the box is ticked only once the stored part
                // count is known to be non-zero, and only if the holder still shows this reward.
                if (holder.checkBox.text.toString() == reward.itemName) holder.checkBox.isChecked = partCount != 0
            }
        }
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateRelicItemChecked(reward, buttonView, isChecked)
        }
    }

    /**
     * Writes the user's choice back by item name, adding or removing one part per change. The work
     * runs in GlobalScope, so it is not cancelled when the row is recycled.
     */
    private fun updateRelicItemChecked(
        reward: Reward,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (isChecked) {
            GlobalScope.launch {
                WFRepository.addPart(reward.itemName)
            }
        } else if (!isChecked) {
            GlobalScope.launch {
                WFRepository.removePart(reward.itemName)
            }
        }
    }

    override fun getItemCount(): Int = rewards.size
}
