/*
 * Needs a running broker: one test publishes a JSON reading to the driver's topic and waits for
 * the converted reply on serviceChat, and two call MqttListener directly.
 */
package com.weldevan.core.driver.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.junit.Test;

/**
 * Needs the MQTT broker on localhost:1883.
 */
public class MqttDriverTest {

    @Test
    public void convertedReadingArrivesOnServiceChat() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        MqttClient client = new MqttClient("tcp://localhost:1883", MqttClient.generateClientId());
        client.connect();
        // Subscribing before the driver starts means the reply cannot be missed; the callback runs
        // on Paho's thread, so results pass through a thread-safe queue.
        client.subscribe("serviceChat", (topic, message) -> received.add(message.toString()));
        MqttDriver.main(new String[0]);
        client.publish("sensor", new MqttMessage("{\"value\":512}".getBytes()));
        // After ten seconds poll returns null, failing instead of hanging; 512 to "300.0" is the
        // figure SensorTest expects from LuminositySensor.
        assertEquals("300.0", received.poll(10, TimeUnit.SECONDS));
        client.disconnect();
    }

    @Test
    public void publishReleasesItsClient() throws Exception {
        assertTrue(new MqttListener().publish("1.0"));
        // The pause gives background threads time to end before the name check.
        Thread.sleep(500);
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().contains("5_pub_")));
    }

    @Test(expected = JSONException.class)
    public void readingThatIsNotJsonThrows() throws Exception {
        // No client is set; the plain-text payload alone must make messageArrived throw.
        new MqttListener().messageArrived("sensor", new MqttMessage("not json".getBytes()));
    }
}
