/*
 * Queues fragment replace transactions per activity class while that class is flagged as deferred,
 * and replays them in order once the flag is cleared. All state lives in three static maps keyed
 * by the activity's class name: the deferral flag, the last registered Activity and the list of
 * queued Runnables. An activity calls registerActivity with true while commits must wait and with
 * false when they may run, then calls runPendingTransactions to flush the queue. commitFragment
 * wraps each replace in a Runnable, so the fragment manager is looked up only when the transaction
 * actually runs.
 */
package com.beldaza.reader.core.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FragmentTransactionUtil {

	private static FragmentTransactionUtil instance;
	/**
	 * The maps hold Boolean flags, ArrayLists of Runnables and Activity objects respectively. All
	 * three are keyed by class name, so two live instances of one activity class share a single
	 * entry.
	 */
	private static HashMap activityFlags;
	private static HashMap pendingTransactions;
	private static HashMap registeredActivities;

	/**
	 * Static methods of access to the singleton of FragmentTransactionUtil.
	 * 
	 */
	public static FragmentTransactionUtil getInstance() {
		// This lazy creation is unsynchronized. The private constructor is the only place the
		// static maps are created, so obtaining the instance here guarantees they exist.
		if (instance == null) {
			instance = new FragmentTransactionUtil();
		}
		return instance;
	}

	/**
	 * During activities: onResume() and onPause(), the commit() method of
	 * FragmentTransaction can't be called: You get an IllegalStateException:
	 * "Can not perform this action after onSaveInstanceState" We keep a list of
	 * all pending transactions by activity, and we support the commit of a
	 * transaction dynamically when the activity is in the Paused or Resumed
	 * state.
	 */
	private FragmentTransactionUtil() {
		activityFlags = new HashMap();
		pendingTransactions = new HashMap();
		registeredActivities = new HashMap();
	}

	/**
	 * Registers a new activity to support transactions that can't be committed
	 * during the onPause() or onResume() events of the activity life cycle.
	 * 
	 * @param isInLifeCycle
	 *            true while transactions can't be committed, so they are
	 *            queued; false to commit them directly.
	 */
	public void registerActivity(Activity activity, boolean isInLifeCycle) {
		// Registering the same class again overwrites both its flag and its stored Activity. The
		// latest instance is then the one whose fragment manager queued transactions will use.
		activityFlags.put(activity.getClass().getName(), isInLifeCycle);
		registeredActivities.put(activity.getClass().getName(), activity);
	}

	/**
	 * Return the flag associated to the activity in
	 * FragmentTransactionUtil.activityFlags. If the activity isn't registered
	 * an exception is throw.
	 */
	private boolean isDeferred(Activity activity) {
		String className = activity.getClass().getName();
		if (!activityFlags.containsKey(className)) {
			throw new RuntimeException(
					"The activity "
							+ className
							+ " has not been registered in the FragmentTransactionUtil class");
		}
		// Unboxes the Boolean that registerActivity stored.
		return (Boolean) activityFlags.get(className);
	}

	/**
	 * Commits a fragment transaction that obtains the fragment manager instance
	 * from the specified activity. In case the activity doesn't extend
	 * FragmentActivity or the type of fragment manager is not valid a
	 * RuntimeException is thrown.
	 * 
	 * @param fragmentManagerType
	 *            0 for the activity's fragment manager, 1 for the one of the
	 *            last matching attached fragment.
	 * @param backStackStateName
	 *            it can be left intentionally as null.
	 */
	public void commitFragment(final Activity activity,
			final int fragmentManagerType, final int containerId,
			final Fragment fragment, final boolean addToBackStack,
			final String backStackStateName) {
		final String className = activity.getClass().getName();

		// The fragment manager is resolved inside run, not now, so a queued transaction uses
		// whichever activity is registered when the queue is flushed.
		Runnable transaction = new Runnable() {

			@Override
			public void run() {
				android.support.v4.app.FragmentManager fragmentManager = getFragmentManager(activity, fragmentManagerType);
				FragmentTransaction transaction = fragmentManager.beginTransaction();

				transaction.replace(containerId, fragment);
				if (addToBackStack) {
					transaction.addToBackStack(backStackStateName);
				}

				transaction.commit();
			}
		};

		// The containsKey guard keeps unregistered activities away from the exception in
		// isDeferred; they commit immediately instead. Queued Runnables are appended in call order
		// and replayed in that order.
		if (activityFlags.containsKey(className) && isDeferred(activity)) {
			if (!pendingTransactions.containsKey(className)) {
				pendingTransactions.put(className, new ArrayList());
			}
			ArrayList list = (ArrayList) pendingTransactions.get(className);
			list.add(transaction);
		} else {
			transaction.run();
		}
	}

	/**
	 * Gets the fragment manager depending on the specified type: 0 for the
	 * activity's fragment manager, 1 for the one of the last matching attached
	 * fragment.
	 */
	private android.support.v4.app.FragmentManager getFragmentManager(Activity activity,
			int type) {
		android.support.v4.app.FragmentManager fragmentManager = null;
		String className = activity.getClass().getName();

		Activity context;
		// Prefers the registered instance over the one passed in. A transaction queued from an
		// older instance of the same class therefore commits on the current one.
		if (registeredActivities.containsKey(className)) {
			context = (Activity) registeredActivities.get(className);
		} else {
			context = activity;
		}

		if (context instanceof FragmentActivity) {
			FragmentActivity frActivity = (FragmentActivity) context;
			switch (type) {
			case 0:
				fragmentManager = frActivity.getSupportFragmentManager();
				break;
			case 1:
				// Walks the fragment list from its end and takes the first entry that is non-null
				// and added. For example, with fragments [A, B] where B is not added, A's child
				// fragment manager is returned.
				for (int i = frActivity.getSupportFragmentManager().getFragments().size() - 1; i >= 0; i--) {
					Fragment fr = frActivity.getSupportFragmentManager().getFragments().get(i);
					if (fr != null && fr.isAdded()){
						fragmentManager = fr.getChildFragmentManager();
						return fragmentManager;
					}
				}

				throw new RuntimeException(
						"The current activity has no fragments attached.");
			default:
				throw new RuntimeException(
						"The fragment manager type is not valid.");
			}
		} else {
			throw new RuntimeException(
					"The activity does not extend FragmentActivity.");
		}

		return fragmentManager;
	}

	/**
	 * Runs all the transactions created during an activity lifecycle's event
	 * like onResume() or onPause() that couldn't be run in that moment: You get
	 * an IllegalStateException: "Can not perform this action after
	 * onSaveInstanceState".
	 */
	public void runPendingTransactions(Activity activity) {
		String className = activity.getClass().getName();
		if (activityFlags.containsKey(className)
				&& pendingTransactions.containsKey(className)
				&& !isDeferred(activity)) {
			// Runs only when the activity is registered, has a queue and is no longer deferred.
			// While the flag is false, commitFragment runs transactions directly instead of
			// appending them, so the Runnables called here never modify the list being iterated.
			// After all have run, the list is cleared but its key is kept.
			for (Iterator<Runnable> iter = ((ArrayList<Runnable>) pendingTransactions
					.get(className)).iterator(); iter.hasNext();) {
				Runnable transaction = iter.next();
				transaction.run();
			}
			((ArrayList<Runnable>) pendingTransactions.get(className)).clear();
		}
	}
}
