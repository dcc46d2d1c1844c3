/*
 * Insured-list row model; insured rows use kind 0 and may lack a click listener.
 */
package app.bridetia.insureds

import app.command.Command

sealed class InsuredListItem(val kind: Int) {
    data class InsuredItem(
        val name: String,
        val operatorId: String,
        val selected: Boolean,
        val clickListener: OnInsuredSelectedListener?,
    ) : InsuredListItem(0)

}
