/*
 * Binds each relic entry to a card showing the item's name, an image and a nested list of the
 * entry's parts. The image is loaded through Glide from a source that WFRepository provides for
 * the item name. The parts list is shown by a new PartsAdapter on each bind. The context is
 * captured in onCreateViewHolder, and both Glide and the layout manager need it. A null items list
 * shows no rows.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.RelicEntry
import app.data.RelicItemPart
import app.holders.ItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welberio.warframe_relics.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repos.WFRepository

/**
 * Adapter of Items of a relic
 *
 * @see RelicItemPart
 * @property items a List of Items of the Relic
 */
class ItemsAdapter(
    private val items: List<RelicEntry>?
    ) :
    RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Set in onCreateViewHolder. onBindViewHolder dereferences it, so it must be set first.
     */
    private var context: Context? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val entry = items?.get(position)
        // Throws if the entry or its item is null.
        val item = entry?.item!!
        holder.nameText.text = item.itemName

        // Launched on Main because Glide must be started from the UI thread, while
        // getItemImage may suspend.
        GlobalScope.launch(Dispatchers.Main) {
            // All image forms are cached on disk and fitted centered, and the placeholder shows
            // until loading finishes.
            Glide.with(context!!)
                .load(WFRepository.getItemImage(item.itemName))
                .apply(RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                ).placeholder(R.drawable.relic_axi).into(holder.imageView)
        }

        // Copies itemParts so that each bind hands the nested adapter its own list.
        val parts = ArrayList<RelicItemPart>()

        for(i in entry.itemParts)
        {
           parts.add(i)
        }

        val partsAdapter = PartsAdapter(parts)
        // A LinearLayoutManager built with only a context lays out its rows vertically.
        val partsLayoutManager = LinearLayoutManager(context)
        holder.partsList.layoutManager = partsLayoutManager
        partsAdapter.notifyDataSetChanged()
        // Replaces the adapter left from the holder's previous position.
        holder.partsList.adapter = partsAdapter

        partsAdapter.notifyDataSetChanged()
        holder.partsList.adapter = partsAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cell = layoutInflater.inflate(R.layout.card_item, parent, false)
        context = parent.context
        return ItemViewHolder(cell)
    }
}
