package com.selroNex.sdk.util;

import com.selroNex.sdk.ObfuscatedStrings;

public class BillingResult {
	int responseCode;
	String message;

	public BillingResult(int response, String message)
	{
		responseCode = response;
		if (message == null || message.trim().length() == 0) {
			this.message = BillingHelper.getResponseMessage(response);
		}
		else {
			this.message = message + ObfuscatedStrings.decrypt("") +  BillingHelper.getResponseMessage(response) + ObfuscatedStrings.decrypt("");
		}
	}

	/** Returns the response code; 0 means success. */
	public int getResponseCode() {
		return responseCode;
	}
	
	/**
	 * If the transactions fails, this message will show the detailed information.
     */
	public String getMessage() { return message; }

	/**
	 * Whether the response code is 0.
     */
	public boolean isSuccess() { return responseCode == 0; }
	public boolean isFailure() { return !isSuccess(); }
	@Override
	public String toString() { return ObfuscatedStrings.decrypt("") + getMessage(); }
}
