/*
 * Plain holder for one algorithm entry: the constructor sets all four strings, and getters and
 * setters read or replace them, except category, which has only a getter and so stays as
 * constructed.
 */
package com.dradenex.algorithmsapplication;

/**
 * One grid entry: an algorithm's display name, its file, its category and the drawable name of its
 * image.
 */
public class AlgorithmModel {

    private String algoName;
    private String fileName;
    private String category;
    private String imageName;

    /**
     * No argument is checked, so any field may hold null.
     */
    public AlgorithmModel(String algoName, String fileName, String category, String imageName) {
        this.algoName = algoName;
        this.fileName = fileName;
        this.category = category;
        this.imageName = imageName;
    }

    public String getAlgoName() {
        return algoName;
    }

    public void setAlgoName(String algoName) {
        this.algoName = algoName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCategory() {
        return category;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
