/*
 * Receives MQTT messages whose payload is a JSON object with an integer "value" field, stores that
 * value in a luminosity sensor, and publishes the sensor's value as text on the "serviceChat"
 * topic. Each publish uses its own short-lived client: auxBuilder connects one to a broker on
 * localhost port 1883, and release disconnects and closes it afterwards.
 */
package com.weldevan.core.driver.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.json.JSONObject;

public class MqttListener implements MqttCallback {

    Sensor sensor = new LuminositySensor("TemperatureSensor", "DHT");

    MqttClient client;

    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        JSONObject json = new JSONObject(message.toString());
        // A malformed payload, or a missing or non-integer "value", throws out of this callback
        // before anything is published.
        int value = json.getInt("value");
        sensor.setValue(String.valueOf(value));
        publish(sensor.getValue());
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    public void setClient(MqttClient client) {
        this.client = client;
    }

    /**
     * Returns false only when no client could be connected; publish errors are printed and still
     * yield true.
     */
    public boolean publish(String messageString){
        MqttMessage msg = new MqttMessage();
        String topic = "serviceChat";

        msg.setPayload(messageString.getBytes());
        // A new client is built and connected for every message, and released after it.
        MqttClient auxClient = auxBuilder();
        if (auxClient == null) {
            return false;
        }
        try {
            auxClient.publish(topic, msg);
        } catch (MqttPersistenceException e) {
            System.out.println("Persistence");
            e.printStackTrace();
        } catch (MqttException e) {
            System.out.println("Mqtt");
            e.printStackTrace();
        } finally {
            // Runs in finally, so the client is disconnected and closed whether the publish
            // succeeds or throws.
            release(auxClient);
        }

        return true;
    }

    private MqttClient auxBuilder(){
        // Whole seconds: for example, 1234567 ms becomes 1234, giving username "aux1234" and
        // client id "5_pub_1234". Clients built within the same second share an id.
        long unixTime = System.currentTimeMillis() / 1000L;
        MqttClient auxClient = null;

        MqttConnectOptions connOpt = new MqttConnectOptions();
        connOpt.setUserName("aux" + unixTime);
        try {
            auxClient = new MqttClient("tcp://localhost:1883", "5_pub_" + unixTime);

            auxClient.connect(connOpt);

        } catch (MqttSecurityException e) {
            // release accepts the null left when the constructor itself failed, and returning null
            // tells publish to give up.
            release(auxClient);
            auxClient = null;
            e.printStackTrace();
        } catch (MqttException e) {
            release(auxClient);
            auxClient = null;
            e.printStackTrace();
        }
        return auxClient;
    }

    /**
     * Disconnects the client if it is connected, then closes it.
     */
    private void release(MqttClient auxClient) {
        if (auxClient == null) {
            return;
        }
        try {
            if (auxClient.isConnected()) {
                auxClient.disconnect();
            }
            auxClient.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
