package com.weldevan.core.driver.mqtt;

public class LuminositySensor extends Sensor{

    public LuminositySensor(String name, String type) {
        super(name, type);
    }

    public String transformation(String value) {
        float lumis = Float.valueOf(value);
        // raw reading scaled by 5/1024, then mapped to a luminosity value
        lumis = (float) (lumis*0.0048828125);
        // Raw 512 gives 2.5, then (2500/2.5 - 400)/2 = 300; raw 0 gives Infinity.
        lumis = (float) (((2500.0/lumis)-400.0)/2.0);
        return String.valueOf(lumis);
    }
}
