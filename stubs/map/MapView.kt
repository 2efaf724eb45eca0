// Stand-in for the map renderer: each map object is a line of text to tap.
package map

import android.content.Context
import android.widget.*
import androidx.lifecycle.LifecycleObserver

class MapView(context: Context) : LinearLayout(context), LifecycleObserver {
    init { orientation = VERTICAL }

    fun addObject(title: String, onTap: () -> Unit) = addView(TextView(context).also { it.text = title; it.setOnClickListener { onTap() } })
}
