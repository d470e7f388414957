/*
 * LitePal-backed record with a numeric id and a type string.
 */
package com.torsaria.restoration.entity;

import org.litepal.crud.LitePalSupport;

public class AlbumTypeModel extends LitePalSupport {
	public long id;
	public String type;
}
