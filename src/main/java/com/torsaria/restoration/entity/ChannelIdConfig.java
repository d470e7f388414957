package com.torsaria.restoration.entity;

import com.torsaria.restoration.App;

import f.r;
import f.x.b0;

import java.util.HashMap;

import app.restoration.res.R;

/**
 * Maps the channel string resource to an integer id.
 */
public final class ChannelIdConfig {
	public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
	private static final HashMap<String, Integer> values;

	static {
		HashMap<String, Integer> map;
		map = b0.e(
				r.a("huawei", 8),
				r.a("vivo", 9),
				r.a("xiaomi", 11),
				r.a("oppo", 12),
				r.a("tecent", 13),
				r.a("wandoujia", 14),
				r.a("three", 15),
				r.a("baidu", 16),
				r.a("meizu", 17));
		values = map;
	}

	private ChannelIdConfig() {
	}

	/**
	 * Returns null when the channel string is not one of the keys in the map.
	 */
	public static final Integer getValue() {
		return values.get(App.getContext().getString(R.string.channel));
	}
}
