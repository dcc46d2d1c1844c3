/*
 * Applies billing commands to BillingFragment. An UpdateBilling submits its items to the
 * fragment's list adapter, and every other command is ignored.
 */
package com.calnoto.consumer.presentation.billing

import app.billing.BaseBillingViewModel as BillingCommand
import app.billing.UpdateBilling

class BillingCommandHandler(private val fragment: BillingFragment) : (BillingCommand) -> Unit {
    override fun invoke(command: BillingCommand): Unit = when (command) {
        is UpdateBilling -> fragment.adapterLazy.value.submitList(command.billingItems)
        else -> {}
    }
}
