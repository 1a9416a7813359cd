package com.beldaza.reader.activities;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.beldaza.reader.core.view.shared.BaseWebViewClient;
import com.beldaza.reader.core.view.shared.WebViewListener;

/** WebViewClient that handles URLs with the beldaza scheme. */
class LoginWebViewClient extends BaseWebViewClient {
  final LoginActivity activity;

  /**
   * Instantiates a new login web view client.
   * @param pActivity the activity
   * @param context the context
   * @param listener the web view listener
   */
  public LoginWebViewClient(LoginActivity pActivity, Context context, WebViewListener listener) {
    super(context, listener);
    this.activity = pActivity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // The base client gets first chance; only URLs it leaves are checked for the beldaza scheme.
    boolean consumed = super.shouldOverrideUrlLoading(view, url);

    if (!consumed) {
      Uri uri = Uri.parse(url);
      String scheme = uri.getScheme();

      // URLs with any other scheme stay unconsumed, so the WebView loads them itself.
      if (scheme.equals("beldaza")) {
        if (uri.getAuthority().equals("finish")) {
          activity.finish();
        } else {
          String email = uri.getQueryParameter("email");
          String name = uri.getQueryParameter("name");
          String action = uri.getQueryParameter("action");
          activity.registerUser(email, name, action);
        }
        consumed = true;
      }
    }
    return consumed;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // The timeout timer is cancelled on every finished page, whichever branch follows.
    activity.timer.cancel();
    // registered suppresses one page-finished pass and is reset, so later pages take the normal
    // path.
    if (activity.registered) {
      activity.registered = false;
    } else {
      // A normal load starts LoginLoadTask; a load after timeout shows the error view.
      if (!activity.timedOut) {
        new LoginLoadTask(this, activity, false).start(new Void[0]);
      } else {
        activity.showErrorView();
      }
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // A load error is treated as a timeout, so the next onPageFinished shows the error view.
    activity.timedOut = true;
    // In the promotional wizard an error closes the activity, as the timer does.
    if (activity.promotionalWizard) {
      activity.registered = true;
      activity.finish();
    }
  }
}
