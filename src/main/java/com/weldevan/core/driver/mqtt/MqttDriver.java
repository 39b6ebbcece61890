package com.weldevan.core.driver.mqtt;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttDriver {

    /**
     * Subscribes a new MqttListener to the readings topic "sensor"; Paho's threads keep it running.
     */
    public static void main(String[] args) throws MqttException {
        MqttListener listener = new MqttListener();
        MqttClient client = new MqttClient("tcp://localhost:1883", MqttClient.generateClientId());
        client.setCallback(listener);
        client.connect();
        listener.setClient(client);
        client.subscribe("sensor");
    }
}
