package com.calnoto.bridetia.presentation.permissionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.binding.CardLayoutBinding
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import permissionlist.PermissionListItem
import ui.adapter.BindingListAdapter
import ui.adapter.BindingViewHolder

/**
 * The program's permission list (PermissionListFragment's adapter; no file held it): one card a
 * permission (layout list_item_permission_diagnosis), bound to its CardViewModel.
 */
class PermissionListAdapter : BindingListAdapter<PermissionListItem, PermissionListAdapter.CardHolder>(Diff) {

    class CardHolder(private val card: CardLayoutBinding) : BindingViewHolder<PermissionListItem>(card) {
        override fun bindData(t: PermissionListItem) {
            card.setViewModel(t as PermissionListItem.CardViewModel)
        }
    }

    /** A card stands for its permission (title); its content is the granted state. */
    object Diff : DiffUtil.ItemCallback<PermissionListItem>() {
        override fun areItemsTheSame(oldItem: PermissionListItem, newItem: PermissionListItem): Boolean =
            (oldItem as PermissionListItem.CardViewModel).textResId == (newItem as PermissionListItem.CardViewModel).textResId

        override fun areContentsTheSame(oldItem: PermissionListItem, newItem: PermissionListItem): Boolean =
            (oldItem as PermissionListItem.CardViewModel).passed == (newItem as PermissionListItem.CardViewModel).passed &&
                oldItem.importance == newItem.importance
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_permission_diagnosis, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
