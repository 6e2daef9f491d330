/*
 * Sends Firebase select-content events for a chosen item or a shown screen, each only when the
 * Play Services check returns 1. Both read the analytics instance from the application, so the
 * application must be an AnalyticsApplication or the cast throws.
 */
package app.core

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.warframe_relics.misc.AnalyticsApplication

object AnalyticsTracker {
  @JvmField val instance = this

  fun logSelectContent(
    activity: Activity,
    itemType: String,
    itemValue: String
  ) {
    if (PlayServicesHelper.checkPlayServices(activity) == 1) {
      val bundle = Bundle()
      val firebaseAnalytics = (activity.application as AnalyticsApplication).analytics
      bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemValue)
      bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemType)
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
  }

  fun logScreenView(
    activity: Activity,
    screenName: String
  ) {
    if (PlayServicesHelper.checkPlayServices(activity) == 1) {
      val bundle = Bundle()
      val firebaseAnalytics = (activity.application as AnalyticsApplication).analytics
      bundle.putString(FirebaseAnalytics.Param.ITEM_ID, screenName)
      // Screen views are logged as the same select-content event, told apart only by this fixed
      // content type.
      bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SCREEN")
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
  }
}
