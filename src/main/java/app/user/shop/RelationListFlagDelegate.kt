/*
 * Backs a Boolean property of RelationListActivity with ObservableProperty, so each assignment,
 * even of an unchanged value, is mirrored into the adapter's hasMore; the initial value is not
 * mirrored.
 */
package app.user.shop

import com.wellara.eos.userpagecomponent.activity.RelationListActivity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RelationListFlagDelegate(
    private val value: Boolean,
    initialValue: Boolean,
    private val relationListActivity: RelationListActivity
) : ObservableProperty<Boolean>(initialValue) {
    // Forwards every new flag value to the list adapter
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        relationListActivity.adapter.hasMore = newValue
    }

}
