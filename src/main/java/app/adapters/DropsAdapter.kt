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
     * Set when a view holder is created and reused by every dialog and image load; binding before
     * any holder exists would hit a null here.
     */
    private var context: Context? = null

    private fun showDropList(listStrings: List<String>, v: View) {
        val dialog = Dialog(context!!)
        dialog.setContentView(R.layout.list)
        val listview = dialog.findViewById<ListView>(R.id.lv)
        listview.adapter = ArrayAdapter(context!!, android.R.layout.simple_list_item_1, listStrings)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun buildDropTexts(drops: List<RelicRecord>): ArrayList<String> {
        val views = ArrayList<String>()

        for(drop in drops) {

            // Records with a game mode are mission drops and get the full mission text; all others
            // fall to the relic or mission-only branch below.
            val when_ = when {
                !drop.gameMode.isNullOrEmpty() -> 0
                else -> 1
            }

            when (when_) {
                0 -> views.add(
                    "Game Mode: " +
                            when {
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
                    var relic = false
                    var relicName = ""

                    // An empty or null relic name means the record is not a relic drop, so only
                    // mission and rotation are shown instead of tier and state.
                    if (drop.relicName.isNullOrEmpty()) {
                        relic = true
                    }

                    when {
                        relic -> {
                            relicName += "Mission: " + drop.missionName +
                                    "\nRotation: " + drop.rotation
                        }
                        !relic -> {
                            relicName += "Relic Name: " + drop.tier + " " + drop.relicName + " " + drop.state
                        }
                    }

                    views.add(
                            relicName +
                            "\nRarity: " + drop.rarity +
                            "\nChance: " + drop.chance + "%"
                    )
                }
            }
        }

        return views
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DropViewHolder, position: Int) {
        // Only called for positions below getItemCount, which is zero when items is null.
        val items = items?.get(position)!!
        holder.nameText.text = items.itemName
        // Starts empty and is replaced on the main thread once the lookup finishes, so a tap
        // before then opens an empty list.
        var drops = ArrayList<String>()

        GlobalScope.launch(Dispatchers.Default) {

            // The percent signs make the name a substring pattern for the repository lookup, so a
            // match anywhere in the stored name counts.
            val drops_ =
                WFRepository.getRewardsForMission("%" + items.itemName + "%")

            // Sorted before the strings are built so the dialog lists drops in chance order.
            Collections.sort(drops_, RelicRecord.COMPARE_BY_CHANCE)

            withContext(Dispatchers.Main) {
                drops = buildDropTexts(drops_)
            }
        }

        // The lambda captures the local variable itself, so a tap after loading sees the built
        // strings rather than the empty start value.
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
