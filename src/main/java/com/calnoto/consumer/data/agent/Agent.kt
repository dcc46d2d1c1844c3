package com.calnoto.consumer.data.agent

import com.squareup.moshi.JsonClass

/**
 * A policy's agent as cached JSON (read and written by AgentJsonAdapter); every field may be absent.
 */
@JsonClass(generateAdapter = true)
data class Agent(
    val agencyName: String?,
    val emailAddress: String?,
    val phoneNumber: String?
)
