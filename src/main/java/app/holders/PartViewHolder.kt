package app.holders

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.welberio.warframe_relics.free.R

/**
 * Row of a part (part_rv_item): one box, checked when the part is on the wishlist.
 */
class PartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * A reused box keeps its last checked state, so binding must set it for every row.
     */
    val partCheckBox: CheckBox = view.findViewById(R.id.part_check)
}
