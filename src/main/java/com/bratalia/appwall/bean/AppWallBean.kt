/*
 * Response envelope that pairs an AppWallData payload with a message and a numeric status.
 */
package com.bratalia.appwall.bean

data class AppWallBean(val data: AppWallData, val msg: String, val status: Int)
