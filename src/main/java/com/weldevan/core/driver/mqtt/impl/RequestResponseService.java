/*
 * Answers each request with a fixed sentence followed by the request text.
 */
package com.weldevan.core.driver.mqtt.impl;

import com.weldevan.core.driver.mqtt.RequestResponseApi;

public class RequestResponseService implements RequestResponseApi {

    public String getResponse(String request){
        return "You called the service with " + request;
    }
}
