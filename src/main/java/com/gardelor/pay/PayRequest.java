/*
 * Builds an order string from a coin count and calls PayService.pay on a new thread. The answer
 * comes back as a message to the given handler, so the handler processes it on its own looper
 * thread and not on the worker.
 */
package com.gardelor.pay;

import android.app.Activity;
import android.os.Handler;

import java.util.Locale;

import payservice.PayService;

/**
 * Sends a coin purchase to the payment service and posts its raw answer to the handler as
 * what=1 (PayResultHandler reads it with PayResult).
 */
public final class PayRequest {

	private final Activity activity;
	private final Handler handler;

	public PayRequest(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** 100 coins cost one yuan. */
	public void recharge(int coins) {
		// The order number is the current time in milliseconds. The fee is coins divided by 100,
		// written with two decimals and a dot (Locale.US); for example, 150 coins give
		// total_fee="1.50".
		final String order = "out_trade_no=\"" + System.currentTimeMillis() + "\"&subject=\"" + coins
				+ "\"&total_fee=\"" + String.format(Locale.US, "%.2f", coins / 100.0) + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This runs on the worker thread; sendToTarget queues the message, and the
				// handler's looper thread then delivers it to handleMessage.
				handler.obtainMessage(1, PayService.pay(order)).sendToTarget();
			}
		}).start();
	}
}
