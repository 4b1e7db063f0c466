/*
 * Looks up the main activity's bottom tab layout on each access, with no caching.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.wellara.eos.R
import com.wellara.eos.main.widget.maintab.MainTabLayout

val Activity.bottom_tab_layout: MainTabLayout get() = findViewById(R.id.bottom_tab_layout)
