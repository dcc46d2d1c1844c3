/*
 * Creates a new HomeListAdapter on each call and serves as a lazy initializer.
 */
package com.calnoto.consumer.presentation.billing

import app.cards.HomeListAdapter

object BillingAdapterFactory : () -> HomeListAdapter {
    override fun invoke() = HomeListAdapter()
}
