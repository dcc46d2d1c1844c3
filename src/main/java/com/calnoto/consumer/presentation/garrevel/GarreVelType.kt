/*
 * Names two cases: an internet connection problem and a server problem.
 */
package com.calnoto.consumer.presentation.garrevel

enum class GarreVelType {
    INTERNET_CONNECTION, SERVER
}
