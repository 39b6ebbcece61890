package com.weldevan.core.driver.mqtt;

public abstract class Sensor {

    private final String name;
    private final String type;
    private String value;

    public Sensor(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Converts a raw reading into the value this sensor reports.
     */
    public abstract String transformation(String value);

    /**
     * Keeps the raw reading converted by {@link #transformation(String)}.
     */
    public void setValue(String value) {
        this.value = transformation(value);
    }

    public String getValue() {
        return value;
    }
}
