// Stand-in for AMap's web service (test only): the one request the app makes through the served
// search SDK, reverse geocoding (GeocodeSearch.getFromLocationAsyn). The SDK, at the app's
// targetSdkVersion, POSTs a form to http://restapi.amap.com/v3/geocode/regeo (stubs/hosts points
// the host here; BackendServer serves this on 127.0.0.1:80) with location=lng,lat, radius,
// coordsys, output=json, extensions=all, language, key, ts and scode. The key (empty: the app's
// manifest names none) and the scode signature are not checked. The answer is the JSON the SDK's
// parser reads: status, info, infocode and regeocode {formatted_address, addressComponent}, taken
// from the nearest of the named places in stubs/server/data/backend-data.json ("places").
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers a reverse-geocoding form with the place in the data whose location is nearest to
 * location=lng,lat, by flat distance with the longitude difference scaled by the cosine of the
 * latitude; a missing or malformed location gives status 0, and radius, coordsys, extensions and
 * language are ignored, so even a far point gets the nearest place.
 */
final class Geocoder {

	private final Backend backend;

	Geocoder(Backend backend) {
		this.backend = backend;
	}

	/** The answer to one request's form fields. */
	String regeo(Map<String, String> form) {
		double[] point = lngLat(form.get("location"));
		JsonObject answer = new JsonObject();
		if (point == null) {
			answer.addProperty("status", "0");
			answer.addProperty("info", "INVALID_PARAMS");
			answer.addProperty("infocode", "20000");
			return answer.toString();
		}
		JsonObject place = nearest(point);
		JsonObject street = new JsonObject();
		street.addProperty("street", place.get("street").getAsString());
		street.addProperty("number", place.get("number").getAsString());
		street.addProperty("location", place.get("location").getAsString());
		JsonObject neighborhood = new JsonObject();
		neighborhood.addProperty("name", place.get("neighborhood").getAsString());
		JsonObject component = new JsonObject();
		component.addProperty("country", "中国");
		for (String key : new String[] {"province", "city", "citycode", "adcode", "district", "township"}) {
			component.addProperty(key, place.get(key).getAsString());
		}
		component.add("neighborhood", neighborhood);
		component.add("streetNumber", street);
		JsonObject regeocode = new JsonObject();
		regeocode.addProperty("formatted_address", place.get("formatted_address").getAsString());
		regeocode.add("addressComponent", component);
		answer.addProperty("status", "1");
		answer.addProperty("info", "OK");
		answer.addProperty("infocode", "10000");
		answer.add("regeocode", regeocode);
		BackendServer.log("regeo " + form.get("location") + " -> " + place.get("formatted_address").getAsString());
		return answer.toString();
	}

	private JsonObject nearest(double[] point) {
		JsonObject best = null;
		double bestDistance = Double.MAX_VALUE;
		synchronized (backend) {
			for (JsonElement e : backend.data.getAsJsonArray("places")) {
				double[] p = lngLat(e.getAsJsonObject().get("location").getAsString());
				double dx = (p[0] - point[0]) * Math.cos(Math.toRadians(point[1]));
				double dy = p[1] - point[1];
				if (dx * dx + dy * dy < bestDistance) {
					bestDistance = dx * dx + dy * dy;
					best = e.getAsJsonObject();
				}
			}
		}
		return best;
	}

	private static double[] lngLat(String text) {
		String[] p = text == null ? new String[0] : text.split(",");
		try {
			return p.length == 2 ? new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
