/*
 * Shared function object that creates a new IdCardListAdapter per call, usable directly as a lazy
 * initializer.
 */
package com.calnoto.consumer.presentation.idcardlist

import app.idcardlist.IdCardListAdapter

class IdCardListAdapterFactory private constructor() : () -> IdCardListAdapter {
    override fun invoke(): IdCardListAdapter = IdCardListAdapter()
    companion object {
        val instance = IdCardListAdapterFactory()
    }
}
