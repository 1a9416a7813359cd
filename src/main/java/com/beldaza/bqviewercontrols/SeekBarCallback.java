/*
 * Callback for seek bar progress, seek start and stop, and back clicks.
 */
package com.beldaza.bqviewercontrols;

public interface SeekBarCallback {

	void onProgressChanged(android.widget.SeekBar seekBar, int progress,
			boolean fromUser);

	void onSeekStarted();

	void onSeekStopped();

	void onBackButtonClicked();
}
