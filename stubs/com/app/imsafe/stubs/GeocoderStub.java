package com.app.imsafe.stubs;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the phone's geocoding service: a Robolectric shadow of Geocoder, named in
 * {@code @Config(shadows = GeocoderStub.class)}. Robolectric's own shadow keeps its answers per
 * Geocoder object, and Home makes a new Geocoder on each fix. This one holds the places that
 * {@link #place} registers and answers getFromLocation with the place nearest the asked point,
 * or an empty list when it holds none.
 */
@Implements(Geocoder.class)
public class GeocoderStub {
	static final List<Address> places = new ArrayList<Address>();

	/** Registers a place at (latitude, longitude) whose address has the given lines. */
	public static void place(double latitude, double longitude, String... lines) {
		Address address = new Address(Locale.ENGLISH);
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		for (int i = 0; i < lines.length; i++) {
			address.setAddressLine(i, lines[i]);
		}
		places.add(address);
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		List<Address> nearest = new ArrayList<Address>();
		for (Address a : places) {
			if (nearest.isEmpty() || distance(a, latitude, longitude) < distance(nearest.get(0), latitude, longitude)) {
				nearest.clear();
				nearest.add(a);
			}
		}
		return nearest;
	}

	static double distance(Address a, double latitude, double longitude) {
		return Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude);
	}

	@Resetter
	public static void reset() {
		places.clear();
	}
}
