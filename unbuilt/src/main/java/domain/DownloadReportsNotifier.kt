/*
 * Sets up a low-importance notification channel for report downloads and builds a notification on
 * that channel that carries a PendingIntent for MainActivity. buildNotification runs the channel
 * setup itself before building, so callers need no separate setup call.
 */
package domain

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import gov.azdhs.covidwatch.android.R
import i.g_2
import i.j_2
import j.a_2
import org.selbetor.app.MainActivity

class DownloadReportsNotifier(
    private val context: Context,
    private val notificationManager: j_2
) {
    fun createNotificationChannel() {
        // Notification channels exist only from API 26 (O); on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.download_reports_notification_channel)
            val descriptionText = context.getString(R.string.download_reports_notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(DOWNLOAD_REPORTS_CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            notificationManager.d(channel)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun buildNotification(): Notification {
        // Runs on every build so that the channel named by DOWNLOAD_REPORTS_CHANNEL_ID is set up
        // before the notification that uses it is created.
        createNotificationChannel()

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent for
        // this Intent and update it, rather than creating new ones.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return g_2
            .e_2(context, DOWNLOAD_REPORTS_CHANNEL_ID)
            .l(a_2.d(context, R.color.notification))
            .G(R.drawable.ic_notification)
            .o(context.getString(R.string.download_reports_notification_title))
            .C(-1)
            .m(pendingIntent)
            .O(-1)
            .i(true)
            .b()
    }

    companion object {
        const val DOWNLOAD_REPORTS_CHANNEL_ID = "DOWNLOAD_REPORTS_CHANNEL_ID"
    }
}
