/*
 * Holds one pickup address string, shown both in the list and as the title.
 */
package com.foodsoul.data.dto

data class PickupAddress(val address: String)
