/*
 * Single-method task contract, which GamePostClient implements to send its stored message.
 */
package com.belvatro.servlet;

public interface PostTask {

	public void doPostTask();
}
