/*
 * A named district with one work period per weekday, starting Monday.
 */
package com.foodsoul.data.dto.locations

data class District(val name: String, val workTime: List<String>)
