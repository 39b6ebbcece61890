/*
 * Declares one operation that maps a request string to a response string.
 */
package com.weldevan.core.driver.mqtt;

public interface RequestResponseApi {

    String getResponse(String request);
}
