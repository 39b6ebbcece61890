/*
 * Checks that RequestResponseService, used through RequestResponseApi, answers with the request
 * text inside a fixed sentence.
 */
package com.weldevan.core.driver.mqtt.impl;

import static org.junit.Assert.assertEquals;

import com.weldevan.core.driver.mqtt.RequestResponseApi;
import org.junit.Test;

public class RequestResponseServiceTest {

    @Test
    public void answersWithTheRequest() {
        RequestResponseApi api = new RequestResponseService();
        assertEquals("You called the service with ping", api.getResponse("ping"));
    }
}
