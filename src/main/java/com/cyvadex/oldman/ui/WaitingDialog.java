/*
 * Wraps a spinner ProgressDialog built once in the constructor with fixed title and message text;
 * show and dismiss forward to it.
 */
package com.cyvadex.oldman.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitingDialog {

	private ProgressDialog mProgressDialog;
	private Context mContext;

	public WaitingDialog(Context context) {
		this.mContext = context;

		initProcessDialog();

	}


	private void initProcessDialog() {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setTitle("提示");
		mProgressDialog.setMessage("请稍后...");
		mProgressDialog.setIndeterminate(false);
		// Not cancelable, so the back key cannot close it; it stays up until dismiss() is called.
		mProgressDialog.setCancelable(false);
	}

	public void show() {
		if (mProgressDialog != null) {
			mProgressDialog.show();
		}
	}

	public void dismiss() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}
}
