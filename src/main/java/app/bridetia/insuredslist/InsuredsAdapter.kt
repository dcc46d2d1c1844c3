package app.bridetia.insuredslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckboxCardBinding
import app.bridetia.insureds.InsuredListItem
import app.list.adapter.DiffCallback
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/**
 * The insured selection list of the program's activation (RTInsuredsFragment): one selectable card
 * (list_item_rt_activation_insured) per insured; the rows compare with DiffCallback's insured kind.
 */
@Suppress("UNCHECKED_CAST")
class InsuredsAdapter :
    ListAdapter<InsuredListItem, InsuredsAdapter.InsuredViewHolder>(DiffCallback(4) as androidx.recyclerview.widget.DiffUtil.ItemCallback<InsuredListItem>) {

    class InsuredViewHolder(val binding: CheckboxCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = getItem(position).kind

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuredViewHolder =
        InsuredViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_rt_activation_insured, parent, false)
        )

    override fun onBindViewHolder(holder: InsuredViewHolder, position: Int) {
        holder.binding.setViewModel(getItem(position) as InsuredListItem.InsuredItem)
        holder.binding.executePendingBindings()
    }
}
