/*
 * Shows a dialog with a five-star bar for the book whose ISBN is in the fragment's arguments. OK
 * looks up a LibraryScreenListener host through FragmentUtils and passes it the ISBN with a
 * BookRating of the chosen whole stars. Cancel just closes the dialog. Nothing is passed when no
 * star is chosen or no host is found.
 */
package com.beldaza.reader.core.components;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.beldaza.reader.StringResources;
import com.beldaza.reader.core.model.BookRating;
import com.beldaza.reader.core.util.FragmentUtils;
import com.beldaza.reader.fragments.LibraryScreenListener;

/**
 * Asks the user to rate a book from one to five stars; the rating goes to the host that lists the
 * book.
 */
public class RatingDialogFragment extends DialogFragment {

    public static RatingDialogFragment newInstance(String isbn) {
        RatingDialogFragment fragment = new RatingDialogFragment();
        Bundle args = new Bundle();
        // The ISBN travels in the arguments, so a fragment the system recreates still has it.
        args.putString("isbn", isbn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(5);
        // A step of 1 keeps ratings whole, so the int cast below loses nothing: 4.0 stars becomes
        // 4.
        stars.setStepSize(1);
        // At its own width the bar draws its five stars; the dialog would stretch it.
        FrameLayout frame = new FrameLayout(getActivity());
        frame.addView(stars, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Only the positive button does any work; the negative one has no listener and just closes
        // the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(StringResources.dialog_rating_title)
                .setMessage(StringResources.dialog_rating_description)
                .setView(frame)
                .setNegativeButton(StringResources.cancel, null)
                .setPositiveButton(StringResources.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LibraryScreenListener host = FragmentUtils.getHostOfType(RatingDialogFragment.this, LibraryScreenListener.class);
                        // A rating of 0 means the user chose nothing; it is dropped silently, as
                        // is the case of a missing host.
                        if (host != null && stars.getRating() > 0) {
                            host.onBookRated(getArguments().getString("isbn"), new BookRating((int) stars.getRating()));
                        }
                    }
                })
                .create();
    }
}
