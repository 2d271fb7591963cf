package com.example.cdac.gujratapp;

/**
 * One drug of the drug picker dialog: its name and its brand id (code).
 */
public class Country {
    private String name;
    private String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
