/*
 * Warns the user at most twice as the session's subscription nears its end: once in the window
 * from ten days to one day before expiry, and once during the last day. Construction restores from
 * a Bundle which warnings were already shown, posts an hourly SubscriptionCheckTask on the main
 * looper and checks at once. create keeps an active notifier whose expiry date still matches;
 * otherwise it cancels that notifier and builds a new one, and it returns null when there is no
 * subscription. Once stopped, by cancelCheck or because the subscription is gone, checks no longer
 * notify or repost.
 */
package com.beldaza.reader.core.session;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.beldaza.reader.core.StringResources;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.DialogUtils;

import java.util.Date;

public class SubscriptionNotifier {

	Context context;
	protected Handler handler;
	protected Date expiryDate;

    /**
     * Range 1 is the window from ten days to one day before expiry and range 2 is the final day;
     * each is shown once and saveState keeps both flags across recreation.
     */
    protected boolean notifiedRange1 = false;
	protected boolean notifiedRange2 = false;
	
	protected Runnable checkTask;
	protected boolean stopped = false;
	
	private final String notifiedKey1 = "UserSubscriptionExpiredWasNotifiedRange_1";
    private final String notifiedKey2 = "UserSubscriptionExpiredWasNotifiedRange_2";

    private final long shortRangeDays = 10;
    private final long oneDay = 1;

    private final long hourMillis = 1000 * 60 * 60;
	/**
	 * 1000 * 60 * 60 * 24 = 86400000 fits in an int, and multiplying by the long shortRangeDays
	 * gives 864000000 ms as a long.
	 */
	private final long tenDaysMillis = 1000 * 60 * 60 * 24 * shortRangeDays;
    private final long dayMillis = 1000 * 60 * 60 * 24;
	
	public static SubscriptionNotifier create(Context context, Bundle status,
			SubscriptionNotifier activeWatcher) {

		SubscriptionNotifier result = null;
		if (UserSession.getInstance().hasSubscription()) {
            Date eventDate = UserSession.getInstance().getSubscriptionEnd();
            if (activeWatcher != null) {
                // An unchanged end date keeps the running notifier and its shown flags; a changed
                // date cancels it so that the new one starts with fresh flags.
                if (activeWatcher.getExpiryDate().equals(eventDate))
                    result = activeWatcher;
                else
                    activeWatcher.cancelCheck();
            } 
            if (result == null) {
                result = new SubscriptionNotifier(context, eventDate, status);
            }
        } else if (activeWatcher != null) {
            activeWatcher.cancelCheck();
        }
		return result;
	}

    private SubscriptionNotifier(Context context, Date expirationDate, Bundle status) {
        this.expiryDate = expirationDate;
        this.context = context;

        handler = new Handler(Looper.getMainLooper());

        if (status != null) {
            notifiedRange1 = status.getBoolean(notifiedKey1, false);
            notifiedRange2 = status.getBoolean(notifiedKey2, false);
        }

        // The check runs now and then every hour through the posted task.
        scheduleCheck();

        notifyIfInRange(this.context);
    }

    public void saveState(Bundle savedState) {
        savedState.putBoolean(notifiedKey1, notifiedRange1);
        savedState.putBoolean(notifiedKey2, notifiedRange2);
    }

	public Date getExpiryDate() {
		return expiryDate;
	}

    private void scheduleCheck() {
        checkTask = new SubscriptionCheckTask(this);
        /**
         * Periodic timer to check if subscription still valid.
         * running at one-hour intervals
         */
        handler.postDelayed(checkTask, hourMillis);
    }

    boolean notifyIfInRange(Context context) {
        if (stopped)
            return false;
        else if (!UserSession.getInstance().hasSubscription()) {
            stopped = true;
            return false;
        } else if (!notifiedRange1 || !notifiedRange2) {
            // Notify the user only in some intervals
            long endMillis = UserSession.getInstance().getSubscriptionEnd().getTime();
            long startDay = endMillis - dayMillis;
            Date today = new Date();
            long currentMillis = today.getTime();
            // Example: with expiry 5 days away, currentMillis falls in range 1 and the message
            // shows (endMillis - currentMillis) / dayMillis = 5 days, or 4 once a few hours have
            // passed; with 12 hours left, range 2 shows 1 day.
            if (!notifiedRange1 && (endMillis - tenDaysMillis <= currentMillis &&
                    currentMillis <= startDay)) {
                notifiedRange1 = true;
                DialogUtils.showMessage(
                        context,
                        context.getResources().getString(
                                StringResources.subscription_info_msg_remaining_days,
                                (endMillis - currentMillis) / dayMillis));
            } else if (!notifiedRange2 && (startDay < currentMillis
                    && currentMillis <= endMillis)) {
                notifiedRange2 = true;
                DialogUtils.showMessage(context,
                        context.getResources().getString(
                                StringResources.subscription_info_msg_remaining_days, oneDay));
            }
        }
        // Returns true whenever the notifier is not stopped and a subscription exists, even after
        // both warnings were shown, so the hourly task keeps reposting.
        return true;
    }

    public void cancelCheck() {
        if (!stopped) {
          stopped = true;
          handler.removeCallbacks(checkTask);
        }
    }

    /**
     * Stops the checks and lets go of the screen that showed the messages.
     */
    public void release() {
        cancelCheck();
        // Dropping the context makes any SubscriptionCheckTask run that is already under way skip
        // its check and not repost.
        context = null;
    }
}
