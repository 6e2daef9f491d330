/*
 * Lists relics as cards, each with a title, a vaulted icon, an image loaded with Glide and a
 * nested list of its rewards sorted by drop chance. Binding a card labels every reward Rare,
 * Uncommon or Common from its chance and hands the sorted rewards to a RelicRewardsAdapter. It
 * also starts an IO query for the places the relic drops. The results are formatted into text
 * lines on the main thread and stored for the card's click listener, which shows them in a
 * cancelable dialog.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.data.Reward
import app.data.Relic2
import app.data.RelicRecord
import app.viewholders.RelicViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.welberio.warframe_relics.free.R

import java.util.Collections
import java.util.Comparator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import repos.WFRepository

class RelicsAdapter(private val relics: List<Relic2>?) : RecyclerView.Adapter<RelicViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, and used later for
     * Glide, the nested layout manager and the dialog.
     */
    private var context: Context? = null

    /**
     * Orders rewards by descending chance by comparing negated values: chances 25.33 and 2 become
     * -25.33 and -2, so 25.33 sorts first. Any element that is not a Reward fails the cast.
     */
    class RelicChanceComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(-(o1 as Reward).chance.toDouble(), (-(o2 as Reward).chance.toDouble()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelicViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view = inflater.inflate(R.layout.card_relic, parent, false)
        return RelicViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RelicViewHolder, position: Int) {

        // A null list gives an item count of zero, so binding only happens when relics is
        // non-null.
        val relic = relics?.get(position)?.relic!!
        holder.title.text = relic.tier + " " + relic.relicName
        // A vaulted flag of exactly 1 shows the icon; INVISIBLE rather than GONE keeps its space,
        // so the title layout does not shift.
        holder.vaultedIcon.visibility =
            if (relic.vaulted == 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        //assigning a rarity to each reward from its drop chance
        val relicItems = relics!![position].relicItems
        // Below 5 is Rare, 5 up to below 15 is Uncommon, and 15 and above is Common, so chances 2,
        // 11 and 25.33 give Rare, Uncommon and Common. The rarity is written onto the same Reward
        // objects, which map returns unchanged.
        val rewards = relicItems.map { reward ->
            reward.rarity =
                if (reward.chance.toDouble() < 5) {
                    "Rare"
                } else {
                    if (reward.chance.toDouble() < 15) {
                        "Uncommon"
                    } else {
                        "Common"
                    }
                }
            reward
        }
        val sortedRewards = rewards.sortedWith(RelicChanceComparator())

        //bind the relic rewards to the view
        val rewardsAdapter = RelicRewardsAdapter(sortedRewards)
        holder.rewardsRecycler.layoutManager = LinearLayoutManager(context)
        rewardsAdapter.notifyDataSetChanged()
        holder.rewardsRecycler.adapter = rewardsAdapter
        rewardsAdapter.notifyDataSetChanged()
        holder.rewardsRecycler.adapter = rewardsAdapter

        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .fitCenter()
        Glide.with(context!!)
            .load(relic.drawableBackground)
            .apply(options)
            .placeholder(R.drawable.relic_axi)
            .into(holder.relicImage)


        var relicDetails = ArrayList<String>()

        GlobalScope.launch(Dispatchers.IO) {
            // For tier Axi and name A1 the pattern is %Axi A1 Relic%.
            val relicString = "%" + relic.tier + " " + relic.relicName + " Relic%"
            val records = WFRepository.getRewardsForItem(relicString)
            Collections.sort(records, RelicRecord.COMPARE_BY_CHANCE)
            withContext(Dispatchers.Main) {

                val itemList = ArrayList<String>()
                // With no drop records, the dialog shows the single line Vaulted.
                if (records.isEmpty()) {
                    itemList.add("Vaulted")
                } else {
                    for (i in records.indices) {
                        itemList.add(
                            "Game Mode: " +
                                    (
                                            if (records[i].event == true)
                                                (records[i].gameMode + " (Event)")
                                            else
                                                records[i].gameMode
                                            ) +
                                    "\nPlanet: " + records[i].planetName +
                                    "\nMission: " + records[i].missionName +
                                    "\nRotation: " + records[i].rotation +
                                    "\nChance: " + records[i].chance + "%"
                        )
                    }
                }
                relicDetails = itemList
            }
        }

        // The lambda reads relicDetails when the card is tapped, so it sees the list stored by the
        // query once that has finished, and an empty list before then.
        holder.card.setOnClickListener(View.OnClickListener { view ->
            showRelicDetailsDialog(relicDetails, view)
        })
    }

    private fun showRelicDetailsDialog(relicDetails: List<String>, view: View) {
        val dialog = Dialog(context!!)
        dialog.setContentView(R.layout.list)
        val listView: ListView = dialog.findViewById(R.id.lv)
        listView.adapter = ArrayAdapter(
            context!!,
            android.R.layout.simple_list_item_1,
            relicDetails
        )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    override fun getItemCount(): Int = relics?.size ?: 0
}
