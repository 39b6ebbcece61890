/*
 * Sensor variant whose transformation returns the raw value string unchanged.
 */
package com.weldevan.core.driver.mqtt;

public class TemperatureSensor extends Sensor {

    public TemperatureSensor(String name, String type) {
        super(name, type);
    }

    public String transformation(String value) {
        return value;
    }
}
