/*
 * LitePal-backed record with a numeric id and five string fields, all public and unchecked.
 */
package com.torsaria.restoration.entity;

import org.litepal.crud.LitePalSupport;

public class LocalModel extends LitePalSupport {
    public long id;
    public String url;
    public String size;
    public String type;
    public String title;
    public String duration;
}
