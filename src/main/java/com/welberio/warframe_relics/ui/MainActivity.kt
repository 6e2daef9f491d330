package com.welberio.warframe_relics.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welberio.warframe_relics.free.R
import repos.WFRepository
import ui.relics.DropsFragment
import ui.relics.RelicListFragment
import ui.relics.RelicListFragment2
import ui.relics.RelicTabsFragment
import ui.relics.TierTabsFragment

/**
 * Hosts the five screens, switched from the bottom navigation: relic wishlist tabs, all relic
 * tabs, items and parts, market values and drops.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The database is one shared instance: opening it here again is harmless when the splash
        // screen already did, and needed when this activity is started on its own.
        WFRepository.initDatabase(applicationContext)
        setContentView(R.layout.activity_main)
        val navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Returning true marks the tapped item as selected. Any id not listed falls back to the
        // relic wishlist tabs.
        navigation.setOnItemSelectedListener { item ->
            val screen: Fragment = when (item.itemId) {
                R.id.nav_all_relics -> TierTabsFragment()
                R.id.nav_items -> RelicListFragment2()
                R.id.nav_market -> RelicListFragment()
                R.id.nav_drops -> DropsFragment()
                else -> RelicTabsFragment()
            }
            supportFragmentManager.beginTransaction().replace(R.id.main_container, screen).commit()
            true
        }
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // shown screen, and selecting the item again would replace it. Setting the id fires the
        // listener above.
        if (savedInstanceState == null) {
            navigation.selectedItemId = R.id.nav_wishlist_relics
        }
    }
}
