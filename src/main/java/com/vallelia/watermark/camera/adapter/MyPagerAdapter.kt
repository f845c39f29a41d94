/*
 * Serves a fixed list of fragments to a ViewPager by index. Only the current page is resumed. The
 * adapter keeps the same ArrayList the caller passed in, and the page count is read from that
 * list's size.
 */
package com.vallelia.watermark.camera.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@SuppressLint("WrongConstant")
class MyPagerAdapter(fm: FragmentManager, mFragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments: ArrayList<Fragment>

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
    init {
        fragments = mFragments
    }
}
