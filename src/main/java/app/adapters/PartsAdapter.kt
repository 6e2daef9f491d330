package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.data.RelicItemPart
import app.holders.PartViewHolder
import com.welberio.warframe_relics.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repos.WFRepository

/**
 * Adapter of Parts of an Item
 *
 * @see RelicItemPart
 * @property parts a List of parts of the Item
 */
class PartsAdapter(
    private val parts: List<RelicItemPart>
    ) :
    RecyclerView.Adapter<PartViewHolder>() {

    /**
     * A checked box calls addPart and an unchecked one calls removePart, each on a coroutine so
     * the caller never waits for storage.
     */
    private fun updatePartChecked(part: RelicItemPart, buttonView: CompoundButton, isChecked: Boolean) {

        when {
            isChecked -> {
                GlobalScope.launch {
                    WFRepository.addPart(part.partName)
                }
            }
            !isChecked -> {
                GlobalScope.launch {
                    WFRepository.removePart(part.partName)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return parts.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PartViewHolder, position: Int) {
        val part = parts[position]
        val checkBox = holder.partCheckBox

        checkBox.text = part.partName

        // The stored count is read off the main thread and the box is only touched back on Main,
        // since views must change on the UI thread.
        GlobalScope.launch(Dispatchers.Default) {

            val partFound =
                WFRepository.getPartCount(part.partName)

            withContext(Dispatchers.Main) {
                // Any nonzero count shows the part as owned, unless the reused holder now shows
                // another part, whose listener would store this state under that part's name.
                if (checkBox.text.toString() == part.partName) checkBox.isChecked = partFound != 0
            }
        }

        // Set after the async load starts, so a load finishing later fires this listener and
        // writes the same state back.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updatePartChecked(part, buttonView, isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cell = layoutInflater.inflate(R.layout.part_rv_item, parent, false)
        return PartViewHolder(cell)
    }
}
