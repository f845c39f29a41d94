/*
 * Flat record of one app-wall entry, holding titles, a description, an image, links, close
 * settings, flags, an id, a type and other fields exactly as received.
 */
package com.bratalia.appwall.bean

data class AppWallData(val b_title: String, val close_all: Int, val close_code: String, val close_one: Int, val des: String,
                       val downurl: String, val flag: Int, val id: Int, val img: String, val r_title: String,
                       val slist: String, val title: String, val type: Int, val url: String, val v_num: Int)
