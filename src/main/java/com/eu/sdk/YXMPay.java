/*
 * Payment adapter that hands each pay request to the YXMSDK singleton and claims support for any
 * method name.
 */
package com.eu.sdk;

import android.app.Activity;

public class YXMPay implements IPay {
	private Activity context;

	public YXMPay(Activity context) {
		this.context = context;
	}

	public void pay(PayParams payParams) {
		YXMSDK.getInstance().pay(payParams);
	}

	public String getExtension() {
		return null;
	}
	public boolean isSupportMethod(String methodName) {
		return true;
	}

}
