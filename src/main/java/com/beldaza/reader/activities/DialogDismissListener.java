package com.beldaza.reader.activities;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/** Listener to dismiss dialogs. */
class DialogDismissListener implements OnClickListener {

  /** The activity. */
  private final GeneralSettingsActivity activity;

  /** The dialog. */
  private final Dialog dialog;

  /**
   * Instantiates a new DialogDismissListener.
   * @param activity the outer GeneralSettingsActivity
   * @param dialog the dialog to be dismissed
   */
  DialogDismissListener(GeneralSettingsActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    // Any click on the bound view only closes the dialog given at construction.
    dialog.dismiss();
  }
}
