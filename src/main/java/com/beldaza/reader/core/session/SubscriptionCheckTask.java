/*
 * Hourly Runnable that reposts itself while the notifier still holds a context and notifyIfInRange
 * returns true.
 */
package com.beldaza.reader.core.session;

class SubscriptionCheckTask implements Runnable {

	final SubscriptionNotifier notifier; 
	
	SubscriptionCheckTask(SubscriptionNotifier notifier) {
		this.notifier = notifier;
	}
	
	public void run() {
        if (notifier.context != null && notifier.notifyIfInRange(notifier.context))
            notifier.handler.postDelayed(this, 3600000L);
	}

}
