/*
 * Binds each reward to a card that shows the reward's item name and a button. When a card is
 * bound, a background coroutine loads the drop records for that item, sorts them by chance, and
 * turns them into text on the main thread. The button then opens a dialog that lists those texts.
 * The context is captured in onCreateViewHolder and used by showDropList. A null items list shows
 * no rows.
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
import androidx.recyclerview.widget.RecyclerView
import app.data.RelicRecord
import app.data.Reward
import app.holders.DropViewHolder
import com.welberio.warframe_relics.free.R
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repos.WFRepository

/**
 * Adapter of reward drops of a part
 *
 * @see Reward
 * @property items a List of reward drops of a part
 */
class DropsAdapter(
    private val items: List<Reward>?
    ) :
    RecyclerView.Adapter<DropViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder. showDropList reads it with !!, so a holder must
     * be created before any button is clicked.
     */
    private var context: Context? = null

    /**
     * Shows one row per string in a dialog that closes on back or on a touch outside it. v is not
     * used.
     */
    private fun showDropList(listStrings: List<String>, v: View) {
        val dialog = Dialog(context!!)
        dialog.setContentView(R.layout.list)
        val listview = dialog.findViewById<ListView>(R.id.lv)
        listview.adapter = ArrayAdapter(context!!, android.R.layout.simple_list_item_1, listStrings)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Builds one multi-line string per record, in the order the records are given. Records with a
     * non-empty gameMode get the full mission block, and the others get a shorter one.
     */
    private fun buildDropTexts(drops: List<RelicRecord>): ArrayList<String> {
        val dropTexts = ArrayList<String>()

        for(drop in drops) {

            // For example, a gameMode of "Survival" gives 0, and a null or "" gameMode gives 1.
            val dropKind = when {
                !drop.gameMode.isNullOrEmpty() -> 0
                else -> 1
            }

            when (dropKind) {
                0 -> dropTexts.add(
                    "Game Mode: " +
                            when {
                                // Only event == true adds " (Event)". A false or null event prints
                                // the mode alone.
                                drop.event == true -> "${drop.gameMode} (Event)"
                                else -> drop.gameMode.toString()
                            } +
                            "\nPlanet: " + drop.planetName +
                            "\nMission: " + drop.missionName +
                            "\nRotation: " + drop.rotation +
                            "\nRarity: " + drop.rarity +
                            "\nChance: " + drop.chance + "%"
                )
                1 -> {
                    var missionOnly = false
                    var heading = ""

                    // A null or empty relicName makes the heading the mission and rotation.
                    // Otherwise the heading is tier, relic name and state, e.g. "Relic Name: Lith
                    // A1 Intact".
                    if (drop.relicName.isNullOrEmpty()) {
                        missionOnly = true
                    }

                    when {
                        missionOnly -> {
                            heading += "Mission: " + drop.missionName +
                                    "\nRotation: " + drop.rotation
                        }
                        !missionOnly -> {
                            heading += "Relic Name: " + drop.tier + " " + drop.relicName + " " + drop.state
                        }
                    }

                    // Both headings end with the same rarity and chance lines.
                    dropTexts.add(
                            heading +
                            "\nRarity: " + drop.rarity +
                            "\nChance: " + drop.chance + "%"
                    )
                }
            }
        }

        return dropTexts
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DropViewHolder, position: Int) {
        // items cannot be null here, because getItemCount returns 0 for null.
        val reward = items?.get(position)!!
        holder.nameText.text = reward.itemName
        // Starts empty, and the coroutine replaces it once the records arrive. The click listener
        // reads this variable at click time, so a click before then shows an empty dialog.
        var drops = ArrayList<String>()

        GlobalScope.launch(Dispatchers.Default) {

            val records =
                WFRepository.getRewardsForItem("%" + reward.itemName + "%")

            // The dialog's order follows RelicRecord.COMPARE_BY_CHANCE.
            Collections.sort(records, RelicRecord.COMPARE_BY_CHANCE)

            // The result is assigned on the main thread, the same thread where the click listener
            // reads drops.
            withContext(Dispatchers.Main) {
                drops = buildDropTexts(records)
            }
        }

        holder.dropButton.setOnClickListener {
            showDropList(drops, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cell = layoutInflater.inflate(R.layout.card_drop, parent, false)

        context = parent.context
        return DropViewHolder(cell)
    }
}
