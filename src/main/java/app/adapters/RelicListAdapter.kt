/*
 * Shows market rows in a RecyclerView, one card per row. onCreateViewHolder inflates a
 * card_market_item card and MarketViewHolder looks up its five views once, so binding a recycled
 * card only sets text and image. onBindViewHolder fills the name, the three labelled values and
 * the thumbnail for the row at that position. A null list shows as an empty list.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.WfmItemRow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welberio.warframe_relics.free.R

/**
 * Adapter of market values: one row per item with its platinum price, ducats and ducats per
 * platinum.
 *
 * @see WfmItemRow
 * @property items the market rows, in the order they are shown
 */
class RelicListAdapter(
    private val items: List<WfmItemRow>?
    ) :
    RecyclerView.Adapter<RelicListAdapter.MarketViewHolder>() {

    class MarketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbImage: ImageView = view.findViewById(R.id.market_thumb)
        val nameText: TextView = view.findViewById(R.id.market_name)
        val platText: TextView = view.findViewById(R.id.market_plat)
        val ducatsText: TextView = view.findViewById(R.id.market_ducats)
        val ducatPlatText: TextView = view.findViewById(R.id.market_ducatplat)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MarketViewHolder, position: Int) {
        // The non-null assertion holds because a null list reports zero rows, so RecyclerView
        // never asks to bind any position.
        val row = items!![position]
        holder.nameText.text = row.item.itemName
        // Each value is appended after an English label: for example, a plat of 120 shows as
        // Platinum: 120.
        holder.platText.text = "Platinum: " + row.itemValues.plat
        holder.ducatsText.text = "Ducats: " + row.itemValues.ducats
        holder.ducatPlatText.text = "Ducats/Plat: " + row.itemValues.ducatsPerPlat

        // Glide shows the platinum drawable until the image loads and keeps every fetched and
        // resized copy in its disk cache. Loading into a recycled card's ImageView replaces that
        // view's earlier request.
        Glide.with(holder.itemView.context)
            .load(row.item.image)
            .apply(RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
            ).placeholder(R.drawable.platinum).into(holder.thumbImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing parent without attaching gives the card the list's layout params; RecyclerView
        // adds the view itself.
        val cell = layoutInflater.inflate(R.layout.card_market_item, parent, false)
        return MarketViewHolder(cell)
    }
}
