// Part of the Baidu location and search stand-ins (no SDK class): the places of stubs/data/pois.json, read once.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class PoiData {

	private static List<PoiInfo> places;

	private static class Place {
		String name, address, city;
		double lat, lon;
	}

	public static synchronized List<PoiInfo> all() {
		if (places == null) {
			try (Reader in = Files.newBufferedReader(Paths.get("stubs/data/pois.json"), StandardCharsets.UTF_8)) {
				List<PoiInfo> list = new ArrayList<PoiInfo>();
				for (Place p : new Gson().fromJson(in, Place[].class)) {
					PoiInfo info = new PoiInfo();
					info.name = p.name;
					info.address = p.address;
					info.city = p.city;
					info.location = new LatLng(p.lat, p.lon);
					list.add(info);
				}
				places = list;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return places;
	}

	/** The count places nearest the point, nearest first. */
	public static List<PoiInfo> nearest(final LatLng point, int count) {
		final double east = Math.cos(Math.toRadians(point.latitude));
		PoiInfo[] sorted = all().toArray(new PoiInfo[0]);
		Arrays.sort(sorted, Comparator.comparingDouble(p -> {
			double dy = p.location.latitude - point.latitude;
			double dx = (p.location.longitude - point.longitude) * east;
			return dx * dx + dy * dy;
		}));
		return new ArrayList<PoiInfo>(Arrays.asList(sorted).subList(0, Math.min(count, sorted.length)));
	}

	/** Places whose name contains the keyword, in the city if it is given. */
	public static List<PoiInfo> named(String city, String keyword) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo p : all()) {
			if (p.name.contains(keyword) && (city == null || sameCity(city, p.city))) {
				found.add(p);
			}
		}
		return found;
	}

	/** "北京" and "北京市" name one city. */
	private static boolean sameCity(String a, String b) {
		return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
	}
}
