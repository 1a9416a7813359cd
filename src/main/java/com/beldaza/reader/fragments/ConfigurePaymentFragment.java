package com.beldaza.reader.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.ServerConfig;

import org.apache.http.util.EncodingUtils;

/**
 * A {@link android.support.v4.app.Fragment} subclass that displays a web view
 * to configure the payment method.
 */
public class ConfigurePaymentFragment extends Fragment {

	/** The main parent activity. */
	private FragmentActivity activity;

	/**
	 * Post parameters to be included when connecting to the
	 * payment gateway page.
	 */
	private String postParams;

	/** The book we want to buy. */
	Book book;

	/** The listener for the result of the configuration. */
	PaymentResultListener listener;

	/** WebView that shows the payment gateway page. */
	private WebView webView;

	/**
	 * Use this factory method to create a new instance. Fill it with
	 * the data we need for the next fragment.
	 *
	 * @param postParams
	 *            Post parameters to be included when
	 *            connecting to the payment gateway page.
	 * @param book
	 *            The book we want to buy.
	 * @return A new instance of fragment
	 *         {@link com.beldaza.reader.fragments.ConfigurePaymentFragment}.
	 */
	public static ConfigurePaymentFragment newInstance(String postParams, Book book) {
		ConfigurePaymentFragment fragment = new ConfigurePaymentFragment();

		Bundle args = new Bundle();
		// These keys must match the ones read in onCreate.
		args.putString("postParams", postParams);
		args.putParcelable("book", book);
		fragment.setArguments(args);

		return fragment;
	}

	/*
	 * (non-Javadoc) Retrieve the arguments.
	 *
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments postParams and book stay null.
		if (getArguments() != null) {
			this.postParams = getArguments().getString("postParams");
			this.book = (Book) getArguments().getParcelable("book");
		}
	}

	/* (non-Javadoc)
	 * Report the screen to analytics.
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		// this.activity is set in onAttach, which always precedes onResume.
		super.onResume();

		// Report the screen to analytics.
		AnalyticsTracker.trackScreen(this.activity, AppConfig.getInstance(this.activity),
				StringResources.analytics_screen_credit_card_configuration);
	}

	/*
	 * (non-Javadoc) Set up the view by loading the payment gateway page.
	 *
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment.
		View rootView = inflater.inflate(LayoutIds.fragment_store_configure_payment, container, false);

		// Set up the webview and post the parameters to the gateway.
		PaymentWebViewClient client = new PaymentWebViewClient(this);
		this.webView = (WebView) rootView.findViewById(ViewIds.fragment_store_configure_payment_web_view);
		this.webView.setWebViewClient(client);
		WebSettings webSettings = this.webView.getSettings();
		// JavaScript is enabled for the gateway page.
		webSettings.setJavaScriptEnabled(true);
		// The gateway address is the shop base URL plus a fixed path.
		String gatewayUrl = ServerConfig.getShopUrl(this.activity) + "/adyen.gateway/add";
		// postParams go in the POST body; the outcome comes back only through the URL checks in
		// PaymentWebViewClient.
		this.webView.postUrl(gatewayUrl, EncodingUtils.getBytes(postParams, "BASE64"));

		return rootView;
	}

	/*
	 * (non-Javadoc) Set up listener.
	 *
	 * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, or this cast throws ClassCastException.
		this.activity = (FragmentActivity) activity;

		// Grab the activity as the callback, which we will use as a way to
		// communicate with the host activity.
		this.listener = FragmentUtils.getHostOfType(this, PaymentResultListener.class);
		// Without a listener, results detected by the web view client are dropped.
		if (this.listener == null) {
			Log.w("StoreConfigurePaymentFragment:onAttach",
					"Activity should implement StoreConfigurationPaymentInteractionListener.");
		}
	}

	/*
	 * (non-Javadoc) Remove the listener.
	 *
	 * @see android.support.v4.app.Fragment#onDetach()
	 */
	@Override
	public void onDetach() {
		super.onDetach();

		// The client reads fragment.listener on every navigation, so clearing it here stops
		// reports after detach.
		this.listener = null;
	}
}
