/*
 * Shared function object that creates a new CommonListAdapter per call, usable directly as a lazy
 * initializer.
 */
package com.calnoto.consumer.presentation.policylist

import app.policy.list.CommonListAdapter

class PolicyListAdapterFactory private constructor() : () -> CommonListAdapter {
    override fun invoke(): CommonListAdapter = CommonListAdapter()
    companion object {
        val instance = PolicyListAdapterFactory()
    }
}
