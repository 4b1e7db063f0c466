/*
 * Applies one page of relation results to RelationListActivity. It clears the loading flag first
 * so that RelationScrollListener can request the next page.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.userpagecomponent.activity.RelationListActivity
import com.wellara.eos.userpagecomponent.entity.RelationListEntity

internal class RelationLoadObserver(
    val activity: RelationListActivity
) : Observer<Resource<RelationListEntity>> {

    override fun onChanged(relationListEntityResource: Resource<RelationListEntity>?) {
        activity.mLoading = false
        if (relationListEntityResource?.status == Status.SUCCESS) {
            // On success, the paging cursor and has_more come from the response, defaulting to 0
            // and false when data is null; list must be non-null.
            activity.mHasMore = relationListEntityResource.data?.has_more ?: false
            activity.mStart = relationListEntityResource.data?.start ?: 0
            activity.adapter.addAll(relationListEntityResource.data?.list!!)
        } else {
            // Any non-success status stops paging and lets the adapter show its status view.
            activity.mHasMore = false
            activity.adapter.refreshStatusView()
        }
    }
}
