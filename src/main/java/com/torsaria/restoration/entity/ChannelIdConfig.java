/*
 * Maps the app's channel string resource to an integer id through a fixed table built once in the
 * static block; getValue returns null when the channel string is not a key.
 */
package com.torsaria.restoration.entity;

import com.torsaria.restoration.App;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import jzfd.hajlgaaio.xkwwo.R;

public final class ChannelIdConfig {
	public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
	private static final HashMap<String, Integer> values;

	static {
		HashMap<String, Integer> map;
		map = MapsKt.hashMapOf(
				TuplesKt.to("huawei", 8),
				TuplesKt.to("vivo", 9),
				TuplesKt.to("xiaomi", 11),
				TuplesKt.to("oppo", 12),
				TuplesKt.to("tecent", 13),
				TuplesKt.to("wandoujia", 14),
				TuplesKt.to("three", 15),
				TuplesKt.to("baidu", 16),
				TuplesKt.to("meizu", 17));
		values = map;
	}

	private ChannelIdConfig() {
	}

	/**
	 * Reads the resource through the App singleton on each call.
	 */
	public static final Integer getValue() {
		return values.get(App.getInstance().getString(R.string.channel));
	}
}
