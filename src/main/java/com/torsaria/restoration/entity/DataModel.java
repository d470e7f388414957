package com.torsaria.restoration.entity;

/**
 * One row of the bundled picture database: img is the small picture, content the big one.
 */
public class DataModel {
    public String title;
    public String img;
    public String content;
    public String des;
    public String type;
}
