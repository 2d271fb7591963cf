package com.example.cdac.gujratapp;

/**
 * One row of a report: an id (often several fields joined with '^') and a name.
 */
public class DrugSearchBean {
    private String id;
    private String name;

    public DrugSearchBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
