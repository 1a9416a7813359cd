package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.Toast;

import com.beldaza.reader.BooleanResources;
import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.MenuResources;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.StyleResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.activities.ActivityKind;
import com.beldaza.reader.activities.MainAppActivity;
import com.beldaza.reader.adapters.StorePagerAdapter;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.TrackerType;
import com.beldaza.reader.core.components.BQPagerTabStrip;
import com.beldaza.reader.core.components.DisabledViewPager;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.Category;
import com.beldaza.reader.core.model.PaymentCard;
import com.beldaza.reader.core.model.PaymentSession;
import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.FragmentTransactionUtil;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.SearchViewStyler;
import com.beldaza.reader.core.util.ServerConfig;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Store screen that hosts the tab pager and drives every purchase flow. Detail, search, payment
 * and card setup screens are all committed into fragment_store_main_container on top of the pager.
 */
public class StoreFragment extends Fragment implements
		FragmentManager.OnBackStackChangedListener, BackPressHandler,
		BookActionListener, BookDetailsHostListener, StoreCategoriesListener,
		PaymentResultListener,
		StoreLayoutListener, PaymentProcessListener,
		StoreResultsListener {

	MainAppActivity activity;

	private View rootView;

	private DisabledViewPager viewPager;
	private ArrayList categoryList;
	private WebView webView;

	/**
	 * Static, so the dialog reference and the flag below are shared by every StoreFragment
	 * instance and outlive any one of them.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * Also saved in the instance state, so onResume can show the dialog again after the fragment
	 * is recreated.
	 */
	private static boolean progressDialogShowing = false;

	/**
	 * Indicates if the user is a premium one and we must show the premium
	 * content instead of the normal one.
	 */
	boolean isPremium = false;

	/**
	 * PagerAdapter to handle the different tabs that we must display
	 */
	StorePagerAdapter pagerAdapter;

	/**
	 * ViewPager tabs
	 */
	private BQPagerTabStrip tabStrip;

	/**
	 * Indicates when the finish process after purchase must be launched on
	 * resume
	 */
	private boolean shouldSyncOnResume = false;

	/**
	 * Callback
	 */
	StorePurchaseListener listener;

	/**
	 * The menu item for search in the action bar
	 */
	private MenuItem searchMenuItem;

	/**
	 * Credit card to pay with.
	 */
	PaymentCard paymentCard;

	/**
	 * The flag is stored in the arguments so that onCreate can read it back when the fragment is
	 * recreated.
	 */
	public static StoreFragment newInstance(boolean isPremium) {
		StoreFragment fragment = new StoreFragment();

		/* save the parameters into a Bundle */
		Bundle args = new Bundle();
		args.putBoolean("is_premium", isPremium);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainAppActivity; any other activity fails here with a
		// ClassCastException.
		this.activity = (MainAppActivity) activity;
		// The host lookup may return null. Only a warning is logged, and the fragment still
		// attaches.
		listener = FragmentUtils
				.getHostOfType(this, StorePurchaseListener.class);

		if (listener == null) {
			Log.w("StoreFragment:onAttach",
					"Activity should implement StoreFragmentListener.");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* Register the fragment as listener of the back stack changed event */
		getChildFragmentManager().addOnBackStackChangedListener(this);

		if (getArguments() != null) {
			isPremium = getArguments().getBoolean("is_premium");
		}

		// These keys must match the ones written in onSaveInstanceState. The values are written as
		// Serializable, and the typed getters read them back.
		if (savedInstanceState != null) {
			categoryList = (ArrayList) savedInstanceState
					.get("category_list");
			shouldSyncOnResume = savedInstanceState
					.getBoolean("should_sync_on_resume");
			paymentCard = (PaymentCard) savedInstanceState.get("payment_card");
			// Restoring this flag makes onResume show the progress dialog again if an operation
			// was still running.
			progressDialogShowing = savedInstanceState
					.getBoolean("progress_dialog_showing");
		}

		/* The fragment contributes items to the options menu */
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.fragment_store, container,
				false);

		viewPager = (DisabledViewPager) rootView
				.findViewById(ViewIds.fragment_store_view_pager);
		// The adapter receives the store type so that it builds the premium tabs or the normal
		// tabs.
		pagerAdapter = new StorePagerAdapter(getActivity(), getChildFragmentManager(), isPremium);
		viewPager.setAdapter(pagerAdapter);
		tabStrip = (BQPagerTabStrip) rootView
				.findViewById(ViewIds.fragment_store_bq_reader_tab_strip);
		tabStrip.setViewPager(viewPager);
		// Each selected tab is tracked as its own analytics screen.
		tabStrip.setOnPageChangeListener(new StorePageChangeListener(this));

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// onPause dismisses the dialog window but keeps the flag, so the dialog is re-created
		// here.
		if (progressDialogShowing) {
			showProgressDialog();
		}

		configureActionBar();
		resyncOnResume();

		if (isPremium) {
			AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(
					activity),
					StringResources.analytics_screen_shop_premium_highlights);
		} else {
			AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(
					activity),
					StringResources.analytics_screen_shop_highlights);
		}

	}

	@Override
	public void onPause() {
		// Passing true dismisses the window while paused but keeps progressDialogShowing, so the
		// dialog returns in onResume.
		dismissProgressDialog(true);
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The keys must match the ones read in onCreate.
		outState.putSerializable("category_list", categoryList);
		outState.putSerializable("should_sync_on_resume", shouldSyncOnResume);
		outState.putSerializable("payment_card", paymentCard);
		outState.putSerializable("progress_dialog_showing", progressDialogShowing);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(MenuResources.fragment_store_menu, menu);

		// Associate searchable configuration with the SearchView
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		// Kept so that searchStore can collapse the search view once a query is submitted.
		searchMenuItem = menu
				.findItem(ViewIds.fragment_store_menu_action_search);
		SearchView searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));

		// Set the hint
		SearchViewStyler.styleSearchHint(searchView,
				StringResources.search_hint);

		// Style the buttons
		SearchViewStyler.styleSearchButtons(searchView);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// This is the result of the subscription activity that PremiumSubscribeRunnable starts
		// with the same request code. The post-purchase step only runs when the activity reports
		// subscription_complete.
		if (requestCode == ActivityKind.SHOP.ordinal()
				&& resultCode == Activity.RESULT_OK) {

			if (intent != null
					&& intent.getBooleanExtra("subscription_complete", false)) {
				listener.runAfterPurchase(null);
			}

		}
	}

	/**
	 * Loads the payment card and then prepares the purchase of a book
	 */
	private void buyBook(Book book) {
		// The dialog stays up through the card load and the purchase check. The error callbacks
		// and showPurchaseDetails dismiss it.
		showProgressDialog();

		// Flow: PaymentCardLoadListener stores the card and calls startPurchase(false).
		// PurchaseCheckCallback then opens showPurchaseDetails.
		com.beldaza.reader.core.task.store.payment.PaymentCardGetterTask paymentCardGetterTask = new com.beldaza.reader.core.task.store.payment.PaymentCardGetterTask(
				activity, new PaymentCardLoadListener(this, book));

		paymentCardGetterTask.executeTask(new String[] {});
	}

	/**
	 * Executes an asynchronous task to prepare the book purchase
	 * 
	 * @param fromBuy
	 *            Indicates if it comes from the buy operation
	 */
	void startPurchase(final boolean fromBuy, Book book,
			PaymentCard creditCard) {
		com.beldaza.reader.core.task.store.payment.PurchaseCheckTask purchaseCheckTask = new com.beldaza.reader.core.task.store.payment.PurchaseCheckTask(
				activity, new PurchaseCheckCallback(this, fromBuy, book,
						creditCard));

		purchaseCheckTask.executeTask(new String[] {});
	}

	/**
	 * Shows the frame to begin the purchase process
	 * 
	 * @param fromBuy
	 *            Indicates if it comes from the buy operation
	 */
	void showPurchaseDetails(PaymentSession paymentSession,
			final boolean fromBuy, Book book, PaymentCard creditCard) {
		// Passing false clears the flag, so the dialog does not reappear on the next resume.
		dismissProgressDialog(false);

		PaymentProcessFragment paymentProcessFragment = PaymentProcessFragment
				.newInstance(book, creditCard, paymentSession, isPremium);

		// With fromBuy set, pressing back on the payment screen pops back to the entry tagged
		// book_details_transaction_tag.
		if (!fromBuy) {
			/*
			 * If the call does not come from the buy operation, then don't
			 * arrange the back operation to pop it up.
			 */
			paymentProcessFragment.setPopOnBack(false);
		} else {
			paymentProcessFragment.setPopOnBack(true);
			paymentProcessFragment
					.setBackStackTag("book_details_transaction_tag");
		}

		FragmentTransactionUtil.getInstance().commitFragment(activity,
				1,
				ViewIds.fragment_store_main_container, paymentProcessFragment,
				true, null);
	}

	/**
	 * Shows the appropriate alerts and messages due to the config process of
	 * the credit card was not successful
	 */
	void showPaymentNotConfigured(Book book) {
		// Show an alert
		DialogUtils
				.showMessage(activity,
						getString(StringResources.fragment_store_payment_process_credit_card_not_configured_error_title),
						getString(StringResources.fragment_store_payment_process_credit_card_not_configured_error_description));

		// After the alert, the details of the same book are shown so the user lands back on it.
		BookDetailsFragment bookDetailsFragment = BookDetailsFragment
				.newInstance(book, isPremium);
		bookDetailsFragment.setSearchMode(true);
		bookDetailsFragment
				.onSearchQuery("book_details_transaction_tag");

		FragmentTransactionUtil.getInstance().commitFragment(activity,
				1,
				ViewIds.fragment_store_main_container, bookDetailsFragment,
				true, null);
	}

	public void searchStore(String query) {
		// Collapse the search action view
		if (searchMenuItem != null) {
			MenuItemCompat.collapseActionView(searchMenuItem);
		}

		StoreSearchResultsFragment storeSearchResultsFragment = StoreSearchResultsFragment
				.newInstance(query, null, isPremium);
		// The search results replace the container content and are added to the back stack under a
		// tag. executePendingTransactions applies the change at once, before the search is
		// tracked.
		getChildFragmentManager()
				.beginTransaction()
				.replace(ViewIds.fragment_store_main_container,
						storeSearchResultsFragment)
				.addToBackStack("store_search_results_transaction_tag").commit();

		getChildFragmentManager().executePendingTransactions();
		// The event category depends on which store is showing. The same choice is made in
		// trackPurchase.
		int eventRes = isPremium ? StringResources.analytics_event_premium_shop
				: StringResources.analytics_event_shop;
		AnalyticsTracker.trackEvent(this.activity,
				AppConfig.getInstance(this.activity), eventRes,
				StringResources.analytics_event_shop_search, query);
	}

	public void openBookDetails(Book book) {
		BookDetailsFragment bookDetailsFragment = BookDetailsFragment
				.newInstance(book, isPremium);
		bookDetailsFragment.setSearchMode(true);

		FragmentTransactionUtil.getInstance().commitFragment(activity,
				1,
				ViewIds.fragment_store_main_container, bookDetailsFragment,
				true, null);
	}

	/**
	 * Configure itself in the action bar
	 */
	private void configureActionBar() {
		final ActionBar actionBar = activity.getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar
				.setTitle(isPremium ? getResources().getString(
						StringResources.fragment_store_premium_title)
						: getResources().getString(StringResources.fragment_store_title));

		// Also configure the navigation drawer
		final NavigationDrawerFragment navigationDrawer = (NavigationDrawerFragment) activity
				.getSupportFragmentManager().findFragmentById(
						ViewIds.activity_mainapp_navigationdrawer);
		if (navigationDrawer != null) {
			navigationDrawer.setDrawerIndicatorEnabled(true);
			navigationDrawer.selectItemSilently(isPremium ? 2 : 3);
		}
	}

	/**
	 * Shows a progress dialog that does not allow cancellation by tapping the
	 * escape key or outside of the dialog
	 */
	final void showProgressDialog() {
		progressDialog = new ProgressDialog(activity,
				StyleResources.TransparentDialogTheme);
		// The dialog cannot be cancelled, so only dismissProgressDialog closes it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialogShowing = true;
	}

	/**
	 * Dismisses the progress dialog
	 */
	void dismissProgressDialog(boolean keepProgressDialogState) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (!keepProgressDialogState) {
			progressDialogShowing = false;
		}
	}

	/**
	 * Executes the resync operation after the payment if the flag is on
	 */
	private void resyncOnResume() {
		// In the code shown, this flag is only set from the saved state. It is cleared after one
		// run, so the sync happens at most once per restore.
		if (shouldSyncOnResume) {
			if (listener != null) {
				listener.runAfterPurchase(null);
			}

			shouldSyncOnResume = false;
		}
	}

	/**
	 * Hides the software keyboard if it is showing
	 */
	private void hideKeyboard() {
		// Without a focused view there is no window token, so nothing is hidden.
		if (activity.getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);
		}
	}

	/**
	 * Track purchase operation with Google Analytics
	 * 
	 * @param book
	 *            Book to acquire
	 * @param success
	 *            Indicates if the operation was successful or not
	 */
	void trackPurchase(Book book, boolean success) {
		AppConfig appConfig = AppConfig.getInstance(activity);
		// The price strings are parsed as doubles; a non-numeric string throws
		// NumberFormatException. Example: a price of "4.99" gives the label "4.99 - " followed by
		// the title.
		double price = isPremium ? Double.parseDouble(book.getPremiumPrice())
				: Double.parseDouble(book.getPrice());
		String priceUnits = book.getCurrency().getCurrencyCode();
		String itemCategory;

		// The first category is reported as the item category. A book without categories gets a
		// fixed "not available" string.
		if (book.getCategories().size() > 0) {
			itemCategory = (String) book.getCategories().get(0);
		} else {
			itemCategory = getString(StringResources.analytics_ecommerce_item_category_not_available);
		}

		if (success) {
			int eventRes = isPremium ? StringResources.analytics_event_premium_shop
					: StringResources.analytics_event_shop;
			String eventLabel = price + " - " + book.getTitle();
			AnalyticsTracker.trackEvent(activity, appConfig, eventRes,
					StringResources.analytics_event_shop_pay_succeeds,
					eventLabel);

			/* Track e-commerce */
			com.google.android.gms.analytics.Tracker tracker = AppConfig
					.getInstance(activity).getTracker(activity,
							TrackerType.APP_TRACKER);
			AnalyticsTracker.trackTransaction(activity, tracker, appConfig,
					price, 0, 0, priceUnits, book.getTitle(),
					book.getId(), itemCategory, price, 1);

			/*
			 * Also track the purchase with the Client Tracker, only for
			 * non-debuggable PRO builds outside the premium store.
			 */
			try {
				// Each condition ends the method early, so the client tracker only records
				// purchases that pass all four checks.
				if (!getString(StringResources.analytics_tracking_id).startsWith("UA")) {
					// Client tracking is off for this flavor
					return;
				} else if (appConfig.isDebuggable()) {
					// This is a DEBUGGABLE build, so client tracking is off
					return;
				} else if (!ServerConfig.isProBuild()) {
					// This is not a PRO build, so client tracking is off
					return;
				} else if (isPremium) {
					// No client tracking for the premium store
					return;
				} else {
					com.google.android.gms.analytics.Tracker clientTracker = AppConfig
							.getInstance(activity).getTracker(activity,
									TrackerType.CLIENT_TRACKER);
					AnalyticsTracker.trackTransaction(activity,
							clientTracker, appConfig, price, 0, 0,
							priceUnits, book.getTitle(), book.getId(),
							itemCategory, price, 1);
				}
			} catch (Exception ex) {
				/*
				 * Report the failure of the Client Tracker
				 */
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("title", book.getTitle());
				data.put("ISBN", book.getIsbn());
				data.put("price", String.valueOf(price));
				data.put("currency_code", priceUnits);
				data.put("item_category", itemCategory);
				data.put("error_client_tracker", "true");

				Mint.logExceptionMap(data, ex);
			}
		} else {
			int eventRes = isPremium ? StringResources.analytics_event_premium_shop
					: StringResources.analytics_event_shop;
			String eventLabel = price + " - " + book.getTitle();
			AnalyticsTracker.trackEvent(activity, appConfig, eventRes,
					StringResources.analytics_event_shop_pay_fails, eventLabel);
		}

	}

	/**
	 * Shows an Android-styled Toast when a user has already purchased a book
	 */
	final void showAlreadyPurchasedError() {
		Toast.makeText(
				activity.getApplicationContext(),
				activity.getResources()
						.getString(
								StringResources.fragment_store_book_details_error_type_bookalreadypurchased),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemSelected(Book book, ArrayList bookList, int position) {
		BookDetailsHostFragment bookDetailsHostFragment = BookDetailsHostFragment
				.newInstance(bookList, position, isPremium);
		// The tag set here is the one that onPayWithSavedPin and showPurchaseDetails pop back to.
		FragmentTransactionUtil.getInstance().commitFragment(activity,
				1,
				ViewIds.fragment_store_main_container,
				bookDetailsHostFragment, true,
				"book_details_transaction_tag");
	}

	@Override
	public void onExploreRequested(String query) {
		listener.onPurchaseError(query);
	}

	@Override
	public void onTitleClicked(Category category) {
		StoreSearchResultsFragment storeSearchResultsFragment = StoreSearchResultsFragment
				.newInstance(null, category, isPremium);
		// Both category handlers open the same results screen under the tag that searchStore also
		// uses.
		FragmentTransactionUtil.getInstance().commitFragment(activity,
				1,
				ViewIds.fragment_store_main_container,
				storeSearchResultsFragment, true,
				"store_search_results_transaction_tag");
	}

	@Override
	public void onCategorySelected(Category category) {
		StoreSearchResultsFragment storeSearchResultsFragment = StoreSearchResultsFragment
				.newInstance(null, category, isPremium);
		FragmentTransactionUtil.getInstance().commitFragment(activity,
				1,
				ViewIds.fragment_store_main_container,
				storeSearchResultsFragment, true,
				"store_search_results_transaction_tag");
	}

	/**
	 * Invoked when a Buy button is tapped
	 * 
	 * @param book
	 *            Book that the user wants to buy
	 */
	@Override
	public void onBuyRequested(Book book) {
		// In the normal store, a price above 0 goes through card loading and the purchase check. A
		// price of 0 or below is bought at once with no PIN. The premium store applies the same
		// rule, but only for subscribed users. Other users get a prompt to subscribe, and the
		// refusal is tracked.
		final boolean subscribed = UserSession.getInstance().hasPremiumSubscription();
		String bookPrice = isPremium ? book.getPremiumPrice() : book.getPrice();

		if (!isPremium) {
			// The price string is parsed as a float, so both "0" and "0.00" take the free path.
			if (Float.parseFloat(bookPrice) > 0) {
				/*
				 * If not premium and the book is not free, go through the
				 * purchase process
				 */
				buyBook(book);
			} else {
				// Pay free book now
				onPayWithSavedPin(book, null);
			}
		} else {
			if (subscribed) {
				/* If the user is subscribed */
				if (Float.parseFloat(bookPrice) > 0) {
					// Launch purchase
					buyBook(book);
				} else {
					// Pay free book now
					onPayWithSavedPin(book, null);
				}
			} else {
				/* If the user is not subscribed */
				DialogUtils
						.showConfirmDialog(activity,
								StringResources.fragment_store_premium_account_needed_title,
								StringResources.fragment_store_premium_account_needed_description,
								StringResources.fragment_store_premium_suscribe_now,
								StringResources.cancel,
								new PremiumSubscribeRunnable(this));

				AnalyticsTracker
						.trackEvent(getActivity(),
								AppConfig
										.getInstance((Context) getActivity()),
								StringResources.analytics_event_premium_shop,
								StringResources.analytics_event_premium_shop_add_to_library_fails_user_not_premium,
								book.getTitle());
			}
		}
	}

	/**
	 * Hands the book over to the listener to be opened
	 * 
	 * @param book
	 *            Book that we want to open
	 */
	@Override
	public void onOpenRequested(Book book) {
		if (listener != null) {
			listener.onBookPurchased(book);
		}
	}

	/**
	 * Invoked when the user taps on a book on the page
	 * 
	 * @param book
	 *            Book that the user wants to see more details
	 */
	@Override
	public void onBookSelected(Book book) {
		BookDetailsFragment bookDetailsFragment = BookDetailsFragment
				.newInstance(book, isPremium);
		FragmentTransactionUtil.getInstance().commitFragment(activity,
				1,
				ViewIds.fragment_store_main_container, bookDetailsFragment,
				true, null);
	}

	/**
	 * Requests a reading sample of the book
	 * 
	 * @param book
	 *            Book whose reading sample is requested
	 */
	@Override
	public void onSampleRequested(Book book) {
		// Only the book id is sent. On success, SampleRequestCallback runs the post-purchase step
		// and then opens the book.
		com.beldaza.reader.core.task.store.payment.SampleRequestTask sampleRequestTask = new com.beldaza.reader.core.task.store.payment.SampleRequestTask(
				activity.getApplicationContext(), new SampleRequestCallback(
						this, book));

		sampleRequestTask.executeTask(new String[] { book.getId() });
	}

	@Override
	public void onPremiumAddRequested(Book book) {
		if (listener != null) {
			listener.onBookSubscribed(book);
		}
	}

	/**
	 * Invoked with the result of the payment configuration process
	 * 
	 * @param status
	 *            Status of the payment process
	 */
	@Override
	public void onPaymentResult(int status, Book book) {
		// Statuses 10 and 30 reload the card and continue through PaymentCardCallback. Status 20
		// only pops the screen. Any other status pops the screen and shows the card configuration
		// alert.
		switch (status) {
		case SUCCESSFULLY_CONFIGURED:
		case INVALID_BEHAVIOR:
			com.beldaza.reader.core.task.store.payment.PaymentCardGetterTask paymentCardGetterTask = new com.beldaza.reader.core.task.store.payment.PaymentCardGetterTask(
					activity, new PaymentCardCallback(this, book));

			paymentCardGetterTask.executeTask(new String[] {});
			break;
		case CANCELLED:
			{
				getChildFragmentManager().popBackStack();
			}
			break;
		default:
			getChildFragmentManager().popBackStack();
			DialogUtils
					.showMessage(activity,
							getString(StringResources.fragment_store_payment_process_card_configuration_title),
							getString(StringResources.fragment_store_payment_process_card_configuration_description));
			break;
		}
	}

	@Override
	public void onCourtesyRequested() {
		// Simply initiate the reset operation in the activity
		listener.runAfterPurchase(null);
	}

	/**
	 * Invoked when the user does not have any payment card and wants to
	 * configure one
	 * 
	 * @param book
	 *            Book that was selected to be purchased
	 */
	@Override
	public void onConfigureCard(Book book) {
		// The task requests a token and then opens ConfigurePaymentFragment with it.
		new PurchaseTokenTask(this, activity, book).executeTask(new Void[] {});
	}

	/**
	 * Runs the new PIN task and then pays the book with it
	 * 
	 * @param book
	 *            Book to acquire
	 */
	@Override
	public void onPayWithNewPin(Book book, String cardNumber) {
		// BookPurchaseResultCallback dismisses this dialog and passes the card number on as the
		// pin to onPayWithSavedPin.
		showProgressDialog();

		com.beldaza.reader.core.task.store.payment.BookPurchaseTokenTask bookPurchaseTokenTask = new com.beldaza.reader.core.task.store.payment.BookPurchaseTokenTask(
				activity, new BookPurchaseResultCallback(this, book, cardNumber));

		bookPurchaseTokenTask.executeTask(new String[] { cardNumber });
	}

	/**
	 * Invoked when the user wants to make a payment using the saved payment
	 * method
	 */
	@Override
	public void onPayWithSavedPin(final Book book, String pin) {
		/*
		 * Remove transaction details if exists
		 */
		boolean hasBookDetails = false;
		// Null entries in the fragment list fail the instanceof test and are skipped.
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment instanceof BookDetailsHostFragment
					|| fragment instanceof BookDetailsFragment) {
				hasBookDetails = true;
				break;
			}
		}

		Fragment fragment = getChildFragmentManager().findFragmentById(
				ViewIds.fragment_store_main_container);
		// This only applies when the payment screen is on top of the container. Flag 0 pops
		// everything above the tagged details entry and keeps that entry.
		if (fragment != null && fragment instanceof PaymentProcessFragment) {
			if (hasBookDetails) {
				getChildFragmentManager().popBackStack(
						"book_details_transaction_tag", 0);
			} else {
				/*
				 * No book details on the stack, so show the details of the
				 * book that will be purchased
				 */
				openBookDetails(book);

				// The details screen is committed synchronously so it is in place before the
				// purchase task starts.
				getChildFragmentManager().executePendingTransactions();
			}
		}

		hideKeyboard();

		String bookPrice = isPremium ? book.getPremiumPrice() : book.getPrice();

		// BookPurchaseTask receives the id, the pin and the price in this order. The pin is null
		// for free books.
		String query[] = new String[] { book.getId(), pin, bookPrice };

		showProgressDialog();

		com.beldaza.reader.core.task.store.payment.BookPurchaseTask bookPurchaseTask = new com.beldaza.reader.core.task.store.payment.BookPurchaseTask(
				activity, isPremium, new PurchaseCallback(this, book));

		bookPurchaseTask.executeTask(query);
	}

	@Override
	public void onBackStackChanged() {
		// An empty container means the pager is showing again, so the fragment reclaims the action
		// bar.
		if (getChildFragmentManager().findFragmentById(ViewIds.fragment_store_main_container) == null) {
			/*
			 * We have to reconfigure ourselves in the action bar whenever we
			 * reach this fragment again.
			 */
			configureActionBar();
		}

		hideKeyboard();
	}

	@Override
	public boolean handleBackPressed() {
		/*
		 * In iBiblio builds, navigate back inside the web view when it can
		 * go back
		 */
		if (getResources().getBoolean(BooleanResources.isIBiblio)) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();

				return true;
			}
		}

		return false;
	}
}
