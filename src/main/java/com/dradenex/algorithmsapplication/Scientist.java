/*
 * Holds a scientist's map position as boxed Doubles, a name and a biography, all set once by the
 * constructor; name and biography can be read back through getters.
 */
package com.dradenex.algorithmsapplication;

/**
 * One line of assets/scientists.txt: where the scientist's marker stands, the name and a short
 * biography.
 */
public class Scientist {

    private Double latitude;
    private Double longitude;
    private String name;
    private String biography;

    public Scientist(Double latitude, Double longitude, String name, String biography) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.biography = biography;
    }

    public String getName() {
        return name;
    }

    public String getBiography() {
        return biography;
    }
}
