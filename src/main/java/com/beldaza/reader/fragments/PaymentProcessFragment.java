/*
 * Shows the checkout screen for one book: its cover, title, authors and standard or premium price,
 * plus either a PIN entry form or a button to set up a payment card. newInstance packs the book,
 * whether a card and a payment session exist, the card number and the premium flag into arguments.
 * onCreate unpacks them before onCreateView builds the screen. The click listeners read the
 * package-visible fields pinField, pinRepeatField, book, premium, listener and activity, so
 * onAttach and onCreateView must run before any click. Back presses can pop the back stack to a
 * tag the host sets.
 */
package com.beldaza.reader.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.PaymentCard;
import com.beldaza.reader.core.model.PaymentSession;
import com.beldaza.reader.core.util.AnalyticsTracker;
import com.beldaza.reader.core.util.DialogUtils;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.core.util.ReaderCache;

import java.util.ArrayList;

public class PaymentProcessFragment extends Fragment implements BackPressHandler {

    /**
     * True when newInstance received a non-null card; it decides between the PIN form and the
     * configure-card button.
     */
    private boolean hasPaymentCard;
    /**
     * The number taken from the card, shown after a masked prefix.
     */
    private String cardNumber;
    /**
     * True when a PaymentSession existed; false means the user must choose a new PIN and type it
     * twice.
     */
    private boolean hasPin;

    EditText pinField;
    EditText pinRepeatField;

    /**
     * Selects the premium price here and the premium analytics category in
     * ConfigureCardClickListener.
     */
    boolean premium;

    Book book;
    PaymentProcessListener listener;
    FragmentActivity activity;
    /**
     * While false, handleBackPressed leaves the back press to the default handling.
     */
    private Boolean popOnBack = false;
    private String backStackTag;
    private TextView priceView;

    public static PaymentProcessFragment newInstance(Book book, PaymentCard paymentCard, PaymentSession session, boolean premium) {
        PaymentProcessFragment returnFragment = new PaymentProcessFragment();
        Bundle args = new Bundle();
        args.putParcelable("book", book);
        args.putBoolean("userHasPaymentCard", paymentCard != null);
        // Only whether a session exists is kept; the session itself is not put into the arguments.
        args.putBoolean("userHasPaymentPIN", session != null);
        args.putString("userPaymentCardNumber", (paymentCard != null ? paymentCard.getCardNumber() : null));
        args.putBoolean("isPremium", premium);
        returnFragment.setArguments(args);
        return returnFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            book = getArguments().getParcelable("book");
            hasPaymentCard = getArguments().getBoolean("userHasPaymentCard");
            cardNumber = getArguments().getString("userPaymentCardNumber");
            hasPin = getArguments().getBoolean("userHasPaymentPIN");
            premium = getArguments().getBoolean("isPremium");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                LayoutIds.fragment_store_payment_process, container,
                false);

        ImageView coverView = (ImageView) rootView.findViewById(ViewIds.fragment_store_payment_process_cover_imageview);
        coverView.setImageBitmap(ReaderCache.getInstance().getBitmap(book.getCoverUrl()));

        TextView titleView = (TextView) rootView.findViewById(ViewIds.fragment_store_payment_process_title_textview);
        titleView.setText(book.getTitle());

        TextView authorsView = (TextView) rootView.findViewById(ViewIds.fragment_store_payment_process_author_textview);
        String authors = "";
        ArrayList<String> authorList = book.getAuthors();
        // Joins authors with a comma and a space, so ["A", "B", "C"] becomes "A, B, C", and an
        // empty list leaves the text empty.
        for (String author : authorList) {
            if (authors.length() == 0) {
                authors += author;
            } else {
                authors += ", " + author;

            }
        }

        authorsView.setText(authors);

        priceView = (TextView) rootView.findViewById(ViewIds.fragment_store_payment_process_price_textview);
        if (premium) {
            priceView.setText(book.getPremiumPrice());
        } else {
            priceView.setText(book.getPrice());
        }


        LinearLayout pinPaymentLayout = (LinearLayout) rootView.findViewById(ViewIds.fragment_store_payment_process_bank_account_pin_layout);
        TextView bankAccount = (TextView) rootView.findViewById(ViewIds.fragment_store_payment_process_bank_account_textview);
        // For the number "1234" the label reads "XXXX XXXX XXXX 1234".
        String accountNo = "XXXX XXXX XXXX ";
        accountNo += cardNumber;
        bankAccount.setText(accountNo);

        TextView noAccountDefinedTextView = (TextView) rootView.findViewById(ViewIds.fragment_store_payment_process_no_account_defined_textview);

        pinField = (EditText) rootView.findViewById(ViewIds.fragment_store_payment_process_pin_edittext);
        pinRepeatField = (EditText) rootView.findViewById(ViewIds.fragment_store_payment_process_pin_repeat_edittext);

        Button okButton = (Button) rootView.findViewById(ViewIds.fragment_store_payment_process_pay_button);
        Button configureCardButton = (Button) rootView.findViewById(ViewIds.fragment_store_payment_process_configure_quick_payment_button);

        // Three states result: a card with a saved PIN, a card without one, and no card at all.
        if (hasPaymentCard) {
            configureCardButton.setVisibility(View.GONE);
            noAccountDefinedTextView.setVisibility(View.GONE);

            // The default pay action uses the saved PIN.
            okButton.setOnClickListener(new PayButtonClickListener(PaymentProcessFragment.this));
            if (!hasPin) {
                pinRepeatField.setVisibility(View.VISIBLE);
                // A second setOnClickListener replaces the first, so without a saved PIN the
                // button instead checks a new PIN entered in both fields.
                okButton.setOnClickListener(new PinConfirmClickListener(PaymentProcessFragment.this));
            }
        } else {
            // Without a card the PIN form and the pay button are hidden, so only the
            // configure-card path is left.
            pinPaymentLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            configureCardButton.setVisibility(View.VISIBLE);
            configureCardButton.setOnClickListener(new ConfigureCardClickListener(PaymentProcessFragment.this));
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity myActivity) {
        super.onAttach(myActivity);
        // The cast throws ClassCastException if the host activity is not a FragmentActivity;
        // onResume relies on its support fragment manager.
        activity = (FragmentActivity) myActivity;
        // FragmentUtils finds the host that implements PaymentProcessListener, and a null result
        // is only logged.
        listener = FragmentUtils.getHostOfType(this, PaymentProcessListener.class);
        if (listener == null) {
            Log.w("StorePaymentProcessFragment:onAttach", "Activity should implement StorePaymentProcessInteractionListener.");
        }
        // Makes the framework call onPrepareOptionsMenu, where the search action is hidden.
        setHasOptionsMenu(true);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the host after detach.
        listener = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the action bar to standard navigation with an empty title, and turns off the
        // drawer indicator when the drawer fragment is present.
        ActionBar actionbar = activity.getActionBar();
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionbar.setTitle("");
        NavigationDrawerFragment drawerFragment =
                (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.activity_mainapp_navigationdrawer);
        if (drawerFragment != null) {
            drawerFragment.setDrawerIndicatorEnabled(false);
        }

        AnalyticsTracker.trackScreen(activity, AppConfig.getInstance(activity),
                StringResources.analytics_screen_payment_process);
    }

    @Override
    public boolean handleBackPressed() {
        // Returning true tells the caller the back press was consumed.
        if (popOnBack) {
            // Flag 0 pops down to the entry tagged backStackTag but keeps that entry; when no
            // entry matches, the call returns false and the whole back stack is popped instead.
            if (!getFragmentManager().popBackStackImmediate(backStackTag, 0)) {
                getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            return true;
        }
        return false;
    }


    public void setPopOnBack(boolean popBack) {
        this.popOnBack = popBack;
    }

    public void setBackStackTag(String tag) {
        this.backStackTag = tag;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search action while the checkout screen is shown.
        menu.findItem(ViewIds.fragment_store_menu_action_search).setVisible(false);
        super.onPrepareOptionsMenu(menu);


    }

    /**
     * Picks the message from the first field's length: 0 gives the empty message, 1 to 3 the
     * length message, and 4 or more the validation message. PinConfirmClickListener also calls it
     * for two four-character PINs that differ, which lands on the validation message.
     */
    public void showPinError(EditText pinField, FragmentActivity fragmentActivity) {
        int messageID = StringResources.fragment_store_payment_process_wrong_pin_empty;
        if (pinField.length() != 0) {
            messageID = StringResources.fragment_store_payment_process_wrong_pin_length;
            if (pinField.length() >= 4) {
                messageID = StringResources.fragment_store_payment_process_wrong_pin_validation;
            }
        }

        DialogUtils.showMessage(fragmentActivity,
                fragmentActivity.getString(StringResources.fragment_store_payment_process_wrong_pin_title),
                fragmentActivity.getString(messageID));
    }
}
