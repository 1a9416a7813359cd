package com.beldaza.reader.activities;

import android.content.Context;
import android.view.View;

import com.beldaza.reader.core.network.task.common.BaseNetworkTask;
import com.beldaza.reader.core.util.HttpStatusException;

/** Task run after the login page loads; shows the error view on an HTTP status exception. */
class LoginLoadTask extends BaseNetworkTask {
  final LoginWebViewClient webViewClient;

  /** The failed flag. */
  boolean failed = false;

  /**
   * Instantiates a new login load task.
   * @param webViewClient the web view client
   * @param pContext the context
   * @param cancelable the cancelable
   */
  LoginLoadTask(final LoginWebViewClient webViewClient, final Context pContext,
      final boolean cancelable) {
    super(pContext, cancelable);
    this.webViewClient = webViewClient;
  }

  @Override
  protected void onError(final Exception e) {
    // Only HTTP status errors mark the task failed; other exceptions leave failed false, so the
    // WebView is still shown.
    if (e instanceof HttpStatusException) {
      failed = true;
      webViewClient.activity.showErrorView();
    }
    // Base error handling runs for every exception.
    super.onError(e);
  }

  @Override
  protected void onPostExecute(Object result) {
    super.onPostExecute(result);
    // The WebView is revealed only on success; INVISIBLE hides the error view but keeps its layout
    // space.
    if (!failed) {
      webViewClient.activity.webView.setVisibility(View.VISIBLE);
      webViewClient.activity.errorView.setVisibility(View.INVISIBLE);
    }
  }
}
