/*
 * Checks two Sensor subclasses through setValue, which stores the transformation result that
 * getValue returns.
 */
package com.weldevan.core.driver.mqtt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SensorTest {

    @Test
    public void luminosityConvertsRawReading() {
        Sensor sensor = new LuminositySensor("LuminositySensor", "LDR");
        sensor.setValue("512");
        // The raw LDR reading 512 must come back converted to "300.0".
        assertEquals("300.0", sensor.getValue());
    }

    @Test
    public void temperaturePassesReadingThrough() {
        Sensor sensor = new TemperatureSensor("TemperatureSensor", "DHT");
        sensor.setValue("21.5");
        // The DHT reading is expected back unchanged.
        assertEquals("21.5", sensor.getValue());
    }
}
