package app.holders

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welberio.warframe_relics.free.R

/**
 * Row of a reward drop (card_drop): the item name and the button that lists where it drops.
 */
class DropViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.drop_name)
    /**
     * The holder is reused for other rows, so binding must set the text and the click action every
     * time.
     */
    val dropButton: Button = view.findViewById(R.id.drop_button)
}
